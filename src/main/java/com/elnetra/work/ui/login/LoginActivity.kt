/*
 * Runs the login screen: initView binds the name, password and button views and registers for
 * keyboard show/hide callbacks, then initData starts an update check, calls the presenter's
 * doLogin and wires the login button. The presenter drives the screen through the LoginView
 * methods: it reads the fields with getUsername/getPassword, fills the name with setUsername, and
 * hideLoading moves on to MainActivity. Update results come back through the UpdateListener
 * methods, which open a dialog only when a new version is reported. The view fields are null until
 * initView assigns them and initData dereferences them with !!, so initView has to run first.
 */
package com.elnetra.work.ui.login

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.elvoro.update.view.UpdateDialog
import com.salmontech.elnetra.R
import com.elnetra.work.ui.base.PresenterActivity
import com.elnetra.work.ui.main.MainActivity
import com.elnetra.work.util.StringUtils
import com.elnetra.work.util.UiHelper
import com.elnetra.work.widget.InputMethodRelativeLayout
import app.common.ViewIds
import app.update.UpdateManager
import app.update.check.VersionInfo

/**
 * 登录界面
 */
class LoginActivity : PresenterActivity<LoginPresenter>(),
    LoginView, UpdateManager.UpdateListener,
    InputMethodRelativeLayout.OnInputMethodChangedListener {


    /**
     * Nullable until initView assigns them; every later use goes through !!, so touching these
     * earlier throws NullPointerException.
     */
    private var companyNameView: TextView? = null
    private var userNameInput: EditText? = null
    private var passwordInput: EditText? = null
    private var loginButton: TextView? = null

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): LoginPresenter {
        return LoginPresenterImpl()
    }

    override fun getLayoutViewId(): Int {
        return R.layout.fragment_login
    }

    override fun initData() {
        // This activity is both the context and the listener, so the result arrives in onNoUpdate,
        // onFailure or onUpdate below.
        UpdateManager.getInstance().checkUpdate(this, this)
        // Runs as soon as the screen is set up, before any button press.
        presenter!!.doLogin()
        loginButton!!.setOnClickListener {
            // Asks the presenter to validate and log in, then closes the soft keyboard.
            presenter!!.checkLoginState()
            hideInput()
        }
        // post defers afterLayout until the view has gone through layout.
        companyNameView!!.post { afterLayout() }
    }

    override fun initView() {
        val logoView = findViewById<View>(R.id.login_src) as ImageView
        companyNameView = findViewById<View>(R.id.login_company_name) as TextView
        userNameInput = findViewById<View>(R.id.login_name) as EditText
        passwordInput = findViewById<View>(R.id.login_password) as EditText
        loginButton = findViewById<View>(R.id.login) as TextView
        // Keyboard visibility changes are reported to showInputMethod and hideInputMethod below.
        findViewById<InputMethodRelativeLayout>(ViewIds.input).setInputMethodChangedListener(this)
    }

    @SuppressLint("WrongViewCast")
    private fun afterLayout() {
    }

    override fun onNoUpdate() {
    }

    override fun onFailure() {
    }

    override fun onUpdate(version: VersionInfo) {
        // Any exception from building or showing the dialog is printed and swallowed, so an update
        // prompt cannot crash the login screen.
        try {
            UpdateDialog(this, version).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getUsername(): String {
        return userNameInput!!.text.toString()
    }

    override fun getPassword(): String {
        return passwordInput!!.text.toString()
    }

    override fun setUsername(userName: String) {
        userNameInput!!.setText(userName)
        // Puts the cursor after the last character, e.g. "admin" gives selection 5; an empty name
        // skips it.
        if (!StringUtils.isEmpty(userName)) {
            userNameInput!!.setSelection(userName.length)
        }
    }

    override fun showInputMethod() {
        // Hides the bottom view while the keyboard is up; hideInputMethod shows it again.
        UiHelper.setGone(findViewById<View>(ViewIds.bottomView))
    }

    override fun hideInputMethod() {

        UiHelper.setVisible(findViewById<View>(ViewIds.bottomView))
    }

    override fun showLoading() {

    }

    override fun hideLoading() {
        // Opens MainActivity and finishes this one, so Back from the main screen does not come
        // back to login.
        startActivity(Intent(getAppContext(), MainActivity::class.java))
        finish()
    }

}
