/*
 * Handles the login screen: it fills in saved account and password pairs, offers them in a
 * drop-down list, and hands the typed credentials to LoginPresenter. At start, initView reads a
 * JSON list from SharePrefHelper under "userData" and puts its first entry into the input fields.
 * Pressing login saves the pair, shows a progress dialog and calls the presenter. The presenter
 * then calls back showLoginResponse or go2Main, and both of them close that dialog. The saved list
 * lives in arrayList, which the drop-down adapter and the save step both read.
 */
package com.dalmedor.janrisun.commanderapp.mvp.login.view

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ListView
import android.widget.Toast

import com.dalmedor.janrisun.commanderapp.R
import com.dalmedor.janrisun.commanderapp.app.Constant
import com.dalmedor.janrisun.commanderapp.mvp.login.model.bean.UserData
import com.dalmedor.janrisun.commanderapp.mvp.login.model.bean.UserInfo
import com.dalmedor.janrisun.commanderapp.mvp.login.presenter.LoginContract
import com.dalmedor.janrisun.commanderapp.mvp.login.presenter.LoginPresenter
import com.dalmedor.janrisun.commanderapp.ui.activity.MainActivity
import com.dalmedor.risingsun.utils.SharePrefHelper
import com.example.zhouwei.library.CustomPopWindow
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter

import kotlinx.android.synthetic.main.fragment_login.*
import org.jetbrains.anko.support.v4.startActivity

class LoginFragment : DepthBaseFragment(), LoginContract.View, View.OnClickListener {
    /**
     * Saved accounts with the newest first, loaded from or written to the "userData" JSON; it
     * stays null until initView runs, and the click handlers dereference it with !!.
     */
    private var arrayList: MutableList<UserData>? = null
    private lateinit var gson: Gson
    private var data: String? = null
    private var fileOutputStream: FileOutputStream? = null
    private var bufferedWriter: BufferedWriter? = null
    private var fileInputStream: FileInputStream? = null
    private var bufferedReader: BufferedReader? = null
    private lateinit var mCustomPopWindow: CustomPopWindow
    private lateinit var pop_loginacount: View
    private lateinit var loginAcountAdapter: LoginAcountAdapter
    private var mProgressDialog: ProgressDialog? = null

    /**
     * Created on first use; initView attaches this fragment as the presenter's view.
     */
    private val mPresenter by lazy { LoginPresenter() }

    private var registerUsername: String? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_login

    }


    fun setRegisterUsername(name: String) {
        registerUsername = name
    }

    override fun initView() {
        gson = Gson()
        arrayList = ArrayList()
        // A missing or empty value leaves arrayList as the empty list created just above.
        data = SharePrefHelper.getString("userData")
        if (!data.isNullOrEmpty())
            isSaveAcountAndPwd()
        initOtherLoginBold()
        mPresenter.attachView(this)
    }

    override fun initListener() {
        ivbtn_drop.setOnClickListener(this)
        btnRegistered.setOnClickListener(this)
        btnLogin.setOnClickListener(this)
        tv_forget_password.setOnClickListener(this)
    }

    private fun initProgressDialog() {
         // This must run before mPresenter.login, because both presenter callbacks dismiss
         // mProgressDialog with !!.
         mProgressDialog = ProgressDialog(activity)
        mProgressDialog!!.setMessage(getString(R.string.Is_landing))
        mProgressDialog!!.show()
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    @SuppressLint("InflateParams")
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivbtn_drop -> { //下拉箭头
                // The popup view is inflated again on each tap, so its adapter always shows the
                // current arrayList.
                pop_loginacount = LayoutInflater.from(activity)
                    .inflate(R.layout.pop_loginacount, null)
                handleListView(pop_loginacount)
                mCustomPopWindow = CustomPopWindow.PopupWindowBuilder(activity)
                    .setView(pop_loginacount)
                    .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                    .enableBackgroundDark(false)
                    .create()
                    .showAsDropDown(username, 0, 0)
            }
            R.id.btnLogin -> {  //登录
                // The pair is saved before the presenter is called, so it is stored whether or not
                // login succeeds.
                saveAccountAndPwd()
                initProgressDialog()
                // trim { it <= ' ' } removes leading and trailing characters at or below the space
                // code, so " bob\t" becomes "bob".
                mPresenter.login(username.text.toString().trim { it <= ' ' }, password.text.toString().trim { it <= ' ' })
            }
        }
    }

    override fun showLoginResponse(message: String) {
        val toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
        toast.show()
        mProgressDialog!!.dismiss()
    }

    override fun go2Main(userInfo: UserInfo) {
        // The user object is stored before the fragment leaves, so MainActivity can read it under
        // Constant.USER.
        SharePrefHelper.put(Constant.USER, userInfo)
        (activity as LoginActivity).jumpUtil()
        mProgressDialog!!.dismiss()
        startActivity<MainActivity>()
    }

    private fun handleListView(pop_loginacount: View) {
        val lvAcount = pop_loginacount.findViewById<ListView>(R.id.lv_acount)
        loginAcountAdapter = LoginAcountAdapter(activity, arrayList)
        lvAcount.adapter = loginAcountAdapter
        // position indexes arrayList directly, since the adapter was built from that same list.
        lvAcount.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                username.setText(arrayList!![position].acount)
                password.setText(arrayList!![position].passwd)
                mCustomPopWindow.dissmiss()
            }
        }
    }

    private fun isSaveAcountAndPwd() {
        Log.e("aaa", "isSaveacountAndPwd")
        // The "[]" and "{}" checks keep an empty list from being parsed and then read at index 0.
        if (!TextUtils.isEmpty(data) && data != "[]" && data != "{}") {
            arrayList =
                gson.fromJson(data, object : TypeToken<List<UserData>>() {}.type)
            username.setText(arrayList!![0].acount)
            password.setText(arrayList!![0].passwd)
        }
    }

    private fun saveAccountAndPwd() {
        val account = username.text.toString().trim { it <= ' ' }
        val passwd = password.text.toString().trim { it <= ' ' }
        // A new pair goes to the front: with [(a,1)], logging in as (b,2) gives [(b,2),(a,1)], so
        // b is filled in next time. A pair that is already present leaves the list and its order
        // unchanged. The match depends on UserData's equals.
        if (! arrayList!!.contains(UserData(account, passwd) )) { //只有数据不存在时才添加到集合并保存到文件中
            try {
                arrayList!!.add(
                    0,
                    UserData(
                        username.text.toString().trim { it <= ' ' },
                        password.text.toString().trim { it <= ' ' })
                )
                data = gson.toJson(arrayList)
                // MODE_PRIVATE replaces the "userData" file, so it always holds the whole list as
                // JSON.
                fileOutputStream =
                        activity!!.openFileOutput("userData", Context.MODE_PRIVATE)
                bufferedWriter =
                    BufferedWriter(OutputStreamWriter(fileOutputStream))
                bufferedWriter?.write(data)
                bufferedWriter?.flush()
                bufferedWriter?.close()
                Log.e("aaa", "gson.toJson(arrayList) saved")
                // The same JSON also goes to shared preferences, which is the copy initView reads
                // back.
                SharePrefHelper.put("userData", data)


            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }


        }
    }

    private fun initOtherLoginBold() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A safe call is used here, because the dialog exists only after a login attempt.
        mProgressDialog?.dismiss()
    }

    companion object {
        private const val TAG = "LoginFragment"

        fun newInstance(): LoginFragment {
            return LoginFragment()
        }
    }
}
