/*
 * One starline market, as StarlineActivity reads it from get_starline.php.
 */
package zalsavex.matkaa.app.models

class GameResult(
    val games_name: String?,
    val open_time: String?,
    val game_status: String?,
    val pana: String?,
    val digit: String?
)
