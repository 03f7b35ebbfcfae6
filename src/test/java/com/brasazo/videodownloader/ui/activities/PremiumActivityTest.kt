/*
 * Opens PremiumActivity the way Home's premium button does: start the shell, tap the button, then
 * build the activity from the intent that tap asked for. The tests check that isMonthly, the two
 * radio buttons and the card borders stay in step as the plan cards are tapped. They also check
 * that close and back finish the activity, and that MainActivity is started only when
 * Constants.isFromSplash was set.
 */
package com.brasazo.videodownloader.ui.activities

import android.view.View
import android.widget.RadioButton
import com.brasazo.videodownloader.Constants
import com.brasazo.videodownloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest : ShellTest() {

    /** PremiumActivity as Home's premium button starts it. */
    private fun premium(): PremiumActivity {
        startMain().tap(R.id.premium)
        return Robolectric.buildActivity(PremiumActivity::class.java, nextStarted()).setup().get()
    }

    /**
     * Returns the resource id the view's background was inflated from, so borders are compared by
     * drawable id rather than by drawable instance.
     */
    private fun PremiumActivity.border(id: Int) = shadowOf(findViewById<View>(id).background).createdFromResId

    @Test
    fun theLayoutStartsMonthlyAsTheCodeAndTappingAPlanCardChecksItsRadioAndSwapsTheBorders() {
        val premium = premium()
        fun assertChosen(monthly: Boolean) {
            assertEquals(monthly, premium.isMonthly)
            assertEquals(monthly, premium.findViewById<RadioButton>(R.id.radioMonthly).isChecked)
            assertEquals(!monthly, premium.findViewById<RadioButton>(R.id.radioYearly).isChecked)
            assertEquals(if (monthly) R.drawable.bordered_blue else R.drawable.border, premium.border(R.id.monthlysub))
            assertEquals(if (monthly) R.drawable.border else R.drawable.bordered_blue, premium.border(R.id.annualsub))
        }
        // Monthly is chosen before any tap, both in the isMonthly field and in the layout.
        assertChosen(monthly = true)
        premium.findViewById<View>(R.id.annualsub).performClick()
        assertChosen(monthly = false)
        premium.findViewById<View>(R.id.monthlysub).performClick()
        assertChosen(monthly = true)
        // Subscribe has no action.
        premium.findViewById<View>(R.id.subscribeBtn).performClick()
        assertFalse(premium.isFinishing)
        assertNull(nextStarted())
    }

    @Test
    fun closeReturnsAndGoesOnToMainOnlyWhenOpenedFromTheSplash() {
        // isFromSplash is static, so it is set on each branch and the outcome does not depend on
        // test order. The back path must also reset it to false, as the last assert checks.
        Constants.isFromSplash = false
        premium().apply { findViewById<View>(R.id.closebtn).performClick() }.let { assertTrue(it.isFinishing) }
        assertNull(nextStarted())
        Constants.isFromSplash = true
        premium().apply { onBackPressed() }.let { assertTrue(it.isFinishing) }
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        assertFalse(Constants.isFromSplash)
    }
}
