/*
 * One bid-history row; Transactions fills every field from a get_bid_history.php row using
 * optString.
 */
package zalsavex.matkaa.app.models

class BidHistoryModel(
    val game_name: String?,
    val game_type: String?,
    val session: String?,
    val open_digit: String,
    val close_digit: String,
    val open_pana: String,
    val close_pana: String,
    val points_action: String?,
    val date: String?
)
