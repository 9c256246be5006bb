/*
 * Shows a fullscreen splash screen with translucent bars, then moves on to GameActivity, sometimes
 * after a privacy agreement dialog. When Config.userType is "-1", the saved
 * "user_agree_private_privileges" flag is checked. If it is unset, a dialog is shown, and its
 * agree button saves the flag before continuing. Every path ends in openGame(false), which closes
 * this activity. The stop and destroy callbacks record splash state in shared Config flags.
 */
package com.dorratia.master.sheep.splash

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.WindowManager
import com.base.common.tools.sp.SharedPreferenceUtil
import com.dorratia.master.sheep.R
import com.special.game.GameActivity
import com.special.game.app.MyApplication
import com.special.game.dialog.PrivacyAgreementDialog

class SplashActivity : AppCompatActivity() {

    private var privacyDialog: PrivacyAgreementDialog? = null

    /**
     * Passes the url, the boolean under "DATA" and the launching intent's data URI (null if there
     * was none) to GameActivity. It then calls finish() so that Back does not come back to the
     * splash.
     */
    private fun openGame(isFullVideoAd: Boolean) {
        val intent = Intent(this, GameActivity::class.java)
        val url = "https://front.game.example/game/speedBall/web/index.html\n"
        intent.putExtra("url", url)
        intent.putExtra("DATA", isFullVideoAd)
        intent.data = this.intent?.data
        startActivity(intent)
        finish()
    }

    private fun proceed() {
        enterGame()
    }

    private fun enterGame() {
        openGame(false)
    }

    /**
     * When the flag is unset, any dialog still showing is dismissed before a new one replaces it,
     * so two never stack. The flag is written only on agree, so leaving without agreeing shows the
     * dialog again on the next launch.
     */
    private fun checkPrivacyAgreement() = if (!SharedPreferenceUtil.getBoolean2(MyApplication.getInstance(), "user_agree_private_privileges", false)) {
        privacyDialog.let {
            if (it != null) {
                if (it.dialog != null && it.dialog!!.isShowing) {
                    it.dismissAllowingStateLoss()
                }
            }
        }
        privacyDialog = PrivacyAgreementDialog()
        privacyDialog!!.show(supportFragmentManager, "PrivacyPrivilegesDialog")
        privacyDialog!!.setOnAgreeBtnClickListener(object : PrivacyAgreementDialog.OnAgreeBtnClickListener {
            override fun onAgreeBtnClick() {
                SharedPreferenceUtil.putBoolean2(MyApplication.getInstance(), "user_agree_private_privileges", true)
                this@SplashActivity.proceed()
            }
        })
    } else {
        proceed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        setContentView(R.layout.activity_splash)
        // The privacy agreement is only asked for when the user type is "-1"
        if ("-1" == com.base.config.multiapps.Config.userType) {
            checkPrivacyAgreement()
        } else proceed()
    }

    override fun onDestroy() {
        com.base.config.multiapps.Config.splashDestroyed = true
        com.base.config.multiapps.Config.splashStopped = false
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * onStop sets stopped and clears active, and onDestroy later sets destroyed and resets stopped
     * to false.
     */
    override fun onStop() {
        com.base.config.multiapps.Config.splashStopped = true
        com.base.config.multiapps.Config.splashActive = false
        super.onStop()
    }
}
