/*
 * One market row with mutable, nullable fields; GalidisawarActivity creates it empty and then sets
 * each field from a get_galidisawar.php row.
 */
package zalsavex.matkaa.app.models

class MarketModel {
    var games_name: String? = null
    var open_time: String? = null
    var close_time: String? = null
    var market_status: String? = null
    var game_status: String? = null
    var open_pana: String? = null
    var close_pana: String? = null
    var open_digit: String? = null
    var close_digit: String? = null
}
