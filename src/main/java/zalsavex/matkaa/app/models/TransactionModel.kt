/*
 * One wallet row, which Transactions builds from get_transactions.php.
 */
package zalsavex.matkaa.app.models

class TransactionModel(
    val date: String?,
    val time: String?,
    val amount: String?,
    val updated_amount: String?,
    val remarks: String?
)
