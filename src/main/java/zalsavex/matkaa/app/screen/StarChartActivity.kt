package zalsavex.matkaa.app.screen

/** The chart page of a starline market. */
class StarChartActivity : Charts() {

    companion object {
        fun setGameName(name: String?) {
            // Sets the same static field as Charts, so the two screens share one name.
            Charts.setGameName(name)
        }
    }
}
