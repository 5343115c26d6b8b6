/*
 * A debug screen for choosing or typing a CGI environment name and base path, editing per-key CGI
 * host addresses and H5 host entries, and saving them. onCreate binds the views and calls
 * initData, which fills the fixed preset lists, loads the saved env and path into the two fields,
 * and builds one editable row per host entry. Each row's TextWatcher writes edits straight back
 * into a lazily loaded host map, so those maps hold the pending values until saveSettings writes
 * them to preferences. Preset lists open in a bottom PopupWindow, and a pick fills the matching
 * field. After saving, the activity returns RESULT_OK with a NEED_LOGOUT flag to the caller that
 * started it with REQUEST_CODE.
 */
package com.evlavo.android.modifyurl

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evlavo.activitycache.ActivityGuard
import com.evlavo.android.hbcgi.urls.CgiUrls
import com.evlavo.android.hbcgi.urls.CgiUrlsCache
import com.evlavo.android.result.ResultDispatcher
import com.evlavo.datalib.CustUrlBean
import com.evlavo.h5.H5FileHelper
import com.evlavo.h5.h5config.Html5ConfigurationToAppStorage

class AtyDebugModifyUrl : AppCompatActivity() {

    /**
     * Read from the "isDebug" intent extra. It decides whether the CGI section is shown and
     * whether every description host gets a row or only "h501".
     */
    private var isDebug = false

    private lateinit var envSectionView: TextView
    private lateinit var pathSectionView: TextView

    private lateinit var envEditText: EditText
    private lateinit var pathEditText: EditText

    private lateinit var cgiHostLayout: LinearLayout
    private lateinit var descriptionsLayout: LinearLayout

    /**
     * Each bean pairs a label with the value written into envEditText when picked from the popup.
     */
    private val envUrlList = mutableListOf<CustUrlBean>()
    private val pathUrlList = mutableListOf<CustUrlBean>()
    /**
     * Here the label is an environment name and the value is the static resource path for it.
     * These rows feed the popup on the "h501" row.
     */
    private val staticUrlList = mutableListOf<CustUrlBean>()

    /**
     * Loaded on first access. fillDescriptionHosts mutates this map through its TextWatchers, and
     * saveSettings copies it into the H5FileHelper preferences.
     */
    private val descriptionHostMap by lazy {
        Html5ConfigurationToAppStorage.getAndSetHostConfigure()
    }

    /**
     * Loaded on first access and edited in place by the rows fillCgiHosts builds. It is written
     * back only when env and path are unchanged.
     */
    private val cgiHostMap by lazy { CgiUrls.getHostAddresses() }

    /**
     * Holds only the most recent popup. Each showUrlPopup call replaces it, and togglePopup acts
     * on whatever it holds.
     */
    private var popupWindow: PopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // When the guard returns true, only super.onCreate runs: no layout is set and the lateinit
        // views stay unbound, so nothing else in this class may touch them on that path.
        if (ActivityGuard.getInstance().onActivityCreated(this, savedInstanceState)) {
            super.onCreate(savedInstanceState)
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aty_debug_modify_url)

        isDebug = intent.getBooleanExtra("isDebug",false)

        envSectionView = findViewById(R.id.tv_sect_cgi_env)
        pathSectionView = findViewById(R.id.tv_sect_cgi_path)
        envEditText = findViewById(R.id.ed_cgi_env)
        pathEditText = findViewById(R.id.ed_cgi_path)
        cgiHostLayout = findViewById(R.id.cgi_cgihost)
        descriptionsLayout = findViewById(R.id.cgi_descriptions)

        initData()
    }

    /**
     * Must run after the views are bound, because it writes into the edit texts and layouts.
     */
    private fun initData() {
        envUrlList.add(CustUrlBean("it01-wan(qa)", IT01_WAN_ENV))
        envUrlList.add(CustUrlBean("qa环境(国密)", GM_QA_ENV))
        envUrlList.add(CustUrlBean("it01-lan(test)", IT01_LAN_ENV))
        envUrlList.add(CustUrlBean("uat环境", UAT_ENV))
        envUrlList.add(CustUrlBean("生产环境(非国密)", PROD_ENV))
        envUrlList.add(CustUrlBean("生产环境(国密)", GM_PROD_ENV))

        pathUrlList.add(CustUrlBean("lan(test)", TEST_CGI_PATH))
        pathUrlList.add(CustUrlBean("wan", WAN_CGI_PATH))
        pathUrlList.add(CustUrlBean("生产环境", PROD_CGI_PATH))

        staticUrlList.add(CustUrlBean(IT01_LAN_ENV, LAN_STATIC_PATH))
        staticUrlList.add(CustUrlBean(IT01_WAN_ENV, WAN_STATIC_PATH))


        // With nothing saved yet, the fields default to IT01_WAN_ENV and TEST_CGI_PATH. These are
        // the same preference keys saveSettings writes.
        val cgiEnv = CgiUrlsCache.getInstance().getPrefs().getString(CGI_URLS_ENV_KEY, IT01_WAN_ENV)
        envEditText.setText(cgiEnv)
        val cgiPath = CgiUrlsCache.getInstance().getPrefs().getString(CGI_URLS_PATH_KEY, TEST_CGI_PATH)
        pathEditText.setText(cgiPath)

        if (isDebug){
            findViewById<View>(R.id.lay_cgi).visibility = View.VISIBLE
            fillCgiHosts()
        }else{
            findViewById<View>(R.id.lay_cgi).visibility = View.GONE
        }

        // Description rows are built in both modes. Only the CGI host rows depend on isDebug.
        fillDescriptionHosts()
    }

    private fun fillDescriptionHosts() {
        val descriptionsNames =
            Html5ConfigurationToAppStorage.getAndSetHostNameConfigure()
        // An absent or empty map leaves descriptionsLayout with no rows and saveSettings skips the
        // H5 write.
        if (descriptionHostMap == null || descriptionHostMap.isEmpty()) {
            return
        }
        for ((key, value) in descriptionHostMap) {
            // Outside debug mode only the "h501" entry gets a row. In debug mode every entry does.
            if (TextUtils.equals(key, "h501") || isDebug) {
                val childView = View.inflate(this, R.layout.modify_url_add_layout, null)
                val sectionTextView = childView.findViewById<TextView>(R.id.tv_sect_config_url)
                val textView = childView.findViewById<TextView>(R.id.tv_config_name)
                val editText = childView.findViewById<EditText>(R.id.ed_config_url)
                // Only the "h501" row opens a popup, using staticUrlList, so tapping it can
                // replace the typed value with a preset static path.
                if (TextUtils.equals(key, "h501")) {
                    sectionTextView.text = "点击可选"
                    sectionTextView.setOnClickListener { v ->
                        showUrlPopup(sectionTextView, editText, staticUrlList)
                    }
                } else {
                    sectionTextView.text = "可修改"
                }
                textView.text = "$key:" + descriptionsNames[key]
                editText.setText(value)
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(editable: Editable) {
                        // Every keystroke overwrites this key's value in the shared map. Nothing
                        // is persisted until saveSettings runs.
                        descriptionHostMap[key] = editable.toString()
                    }
                })
                descriptionsLayout.addView(childView)
            }
        }
    }

    private fun fillCgiHosts() {
        val hostNameKeyMap = CgiUrls.getHostAddressNames()
        if (cgiHostMap == null || cgiHostMap.isEmpty()) {
            return
        }
        val entrySet = cgiHostMap.entries
        val iterator = entrySet.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val key = entry.key
            val value = entry.value
            // Keys starting with "getversion" get no row, but their existing values stay in
            // cgiHostMap and are still written on save.
            if (key.startsWith("getversion")) {
                continue
            }
            val childView = View.inflate(this, R.layout.modify_url_add_layout, null)
            val textView = childView.findViewById<TextView>(R.id.tv_config_name)
            val editText = childView.findViewById<EditText>(R.id.ed_config_url)
            textView.text =
                key + ": " + (if (hostNameKeyMap == null || hostNameKeyMap.isEmpty()) "" else hostNameKeyMap[key])
            editText.setText(value)
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable) {
                    // Same write-back pattern as the description rows: the map always holds the
                    // latest typed text for this key.
                    cgiHostMap[key] = editable.toString()
                }
            })
            cgiHostLayout.addView(childView)
        }
    }

    /**
     * Dispatches on the clicked view's id and always returns false. The four preset ids only fill
     * both fields, for example to_gm_prod sets GM_PROD_ENV and PROD_CGI_PATH. Nothing is stored
     * until save is pressed.
     */
    fun onXmlBtClick(v: View): Boolean {
        val vId = v.id
        if (vId == R.id.back) {
            finish()
        } else if (vId == R.id.save) {
            saveSettings()
        } else if (vId == R.id.tv_sect_cgi_env) {
            showUrlPopup(envSectionView, envEditText, envUrlList)
        } else if (vId == R.id.tv_sect_cgi_path) {
            showUrlPopup(pathSectionView, pathEditText, pathUrlList)
        } else if (vId == R.id.to_gm_prod) {
            envEditText.setText(GM_PROD_ENV)
            pathEditText.setText(PROD_CGI_PATH)
        } else if (vId == R.id.to_prod) {
            envEditText.setText(PROD_ENV)
            pathEditText.setText(PROD_CGI_PATH)
        } else if (vId == R.id.to_gm_test) {
            envEditText.setText(GM_QA_ENV)
            pathEditText.setText(TEST_CGI_PATH)
        } else if (vId == R.id.to_test) {
            envEditText.setText(IT01_WAN_ENV)
            pathEditText.setText(TEST_CGI_PATH)
        }
        return false
    }

    /**
     * Builds one preference edit. It compares the typed env and path with the stored values,
     * writes host edits, writes H5 entries to a separate preference file, then finishes after a
     * delay.
     */
    private fun saveSettings() {
        val editor = CgiUrlsCache.getInstance().getPrefs().edit()
        val env = envEditText.text.toString().trim()
        val path = pathEditText.text.toString().trim()
        // 去掉路径末尾的 "/"
        val modifyPath = if (path.endsWith("/")) path.dropLast(1) else path
        editor.putString(CGI_URLS_ENV_KEY, env)
        editor.putString(CGI_URLS_PATH_KEY, modifyPath)
        // Stored as the string "true" when env lacks "com". For example, "uat" gives "true", while
        // "com" and "gmcom" give "false".
        editor.putString(ENTRY_TYPE_KEY, (env.contains("com") == false).toString())
        // These reads still see the previous values because the editor has not been applied yet.
        // Moving them after apply would make the comparison compare the new values with
        // themselves.
        val oldEnv = CgiUrlsCache.getInstance().getPrefs().getString(CGI_URLS_ENV_KEY,"")
        val oldPath = CgiUrlsCache.getInstance().getPrefs().getString(CGI_URLS_PATH_KEY,"")
        var needLogout = false
        // 环境或路径变动：标记加密方式变动，返回时要求重新登录
        if (!TextUtils.equals(oldEnv, env.trim()) || !TextUtils.equals(oldPath, path.trim())) {
            editor.putBoolean(ENCRY_TYPE_CHANGE_KEY, true)
            needLogout = true
        } else if (cgiHostMap != null && cgiHostMap.isEmpty() == false) {
            for ((key, value) in cgiHostMap) {
                editor.putString(key, value)
            }
        }
        editor.apply()
        if (descriptionHostMap != null && descriptionHostMap.isEmpty() == false) {
            val hsf = H5FileHelper.getInstance().getsF()
            val edit = hsf.edit()
            for ((key, value) in descriptionHostMap) {
                edit.putString(key, value)
            }
            edit.apply()
        }
        Toast.makeText(this,"修改地址,请重启APP",Toast.LENGTH_LONG).show()
        // The result is posted 1000 ms later so the toast shows before finishing. The lambda
        // captures needLogout as computed above.
        envSectionView.postDelayed(Runnable {
            val data = Intent()
            data.putExtra(NEED_LOGOUT, needLogout)
            setResult(RESULT_OK, data)
            finish()
        }, 1000)
    }

    /**
     * The layout manager depends on the list size: envUrlList (6 items) gets a 2-column grid,
     * while pathUrlList (3) and staticUrlList (2) get a single column.
     */
    private fun showUrlPopup(
        sectionView: TextView,
        editText: EditText?,
        urls: MutableList<CustUrlBean>
    ) {
        val contentView = View.inflate(this, R.layout.modify_url_pop_url_select_layout, null)
        val urlBeanRecyclerView = contentView.findViewById<RecyclerView>(R.id.rv_url)
        val urlClickListener = object:UrlPopAdapter.OnUrlClickListener{
            override fun onUrlClick(item: CustUrlBean) {
                // The popup is closed first, then the field is filled. A null editText only closes
                // the popup.
                togglePopup(sectionView)
                editText?.setText(item.urlValue)
            }
        }
        val adapter = UrlPopAdapter(urls, urlClickListener)
        if (urls.size > 4) {
            urlBeanRecyclerView.layoutManager = GridLayoutManager(this, 2)
        } else {
            urlBeanRecyclerView.layoutManager = LinearLayoutManager(this)
        }

        urlBeanRecyclerView.adapter = adapter

        // 创建 PopupWindow
        popupWindow = UrlPopupWindow(
            contentView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        // The dismiss listener resets the arrow to point down whenever the popup closes, including
        // on outside taps that never go through togglePopup.
        popupWindow?.let {
            // 设置背景以便点击空白区域关闭
            it.setBackgroundDrawable(BitmapDrawable(resources, null as Bitmap?))

            // 监听弹窗消失，箭头向下
            it.setOnDismissListener {
                setArrowIcon(false, sectionView)
                popupWindow?.dismiss()
            }
        }

        // 显示弹窗
        togglePopup(sectionView)
    }

    /**
     * Shows the current popup at the bottom of the decor view if it is hidden, otherwise dismisses
     * it. The section arrow is flipped to match either way. It does nothing while no popup has
     * been created.
     */
    private fun togglePopup(view: TextView) {
        popupWindow?.let {
            if (it.isShowing) {
                setArrowIcon(false, view)
                it.dismiss()
            } else {
                setArrowIcon(true, view)
                it.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
            }
        }
    }

    /**
     * Replaces only the end (right) compound drawable with the up or down arrow and clears the
     * other three.
     */
    private fun setArrowIcon(toTop: Boolean, view: TextView?) {
        if (view == null) return
        val drawable = if (toTop)
            ContextCompat.getDrawable(this,R.drawable.modify_url_ic_arrow_up)
        else
            ContextCompat.getDrawable(this,R.drawable.modify_url_ic_arrow_down)
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Listeners registered with ResultDispatcher get the first chance at the result. The
        // superclass sees it only when none of them consumes it.
        if (ResultDispatcher.dispatchResult(this, requestCode, resultCode, data)) return
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Listeners are cleared before the guard is told the activity stopped, and both run before
        // super.onDestroy.
        ResultDispatcher.clearListeners(this)
        ActivityGuard.getInstance().onActivityStopped(this)
        super.onDestroy()
    }

    companion object Launcher {
        // 环境常量
        const val IT01_WAN_ENV = "it01-wan"
        const val GM_QA_ENV = "gmqa"
        const val IT01_LAN_ENV = "it01-lan"
        const val UAT_ENV = "uat"
        /**
         * Both PROD_ENV and GM_PROD_ENV contain "com", which makes saveSettings store "false"
         * under ENTRY_TYPE_KEY for them.
         */
        const val PROD_ENV = "com"
        const val GM_PROD_ENV = "gmcom"

        // 路径常量
        const val TEST_CGI_PATH = "http://data.it35.k8s.company.example/cgi"
        const val WAN_CGI_PATH = "https://apppre.ecompany.example/cgi_company_it35"
        const val PROD_CGI_PATH = "http://data.company.example/cgi"

        // 静态资源路径
        const val LAN_STATIC_PATH = "http://tstatic.it01.k8s.company.example/"
        const val WAN_STATIC_PATH = "https://apppre.ecompany.example/tstatic_test_it01/"

        // 其他常量
        const val NEED_LOGOUT = "NEED_LOGOUT"
        const val CGI_URLS_ENV_KEY = "cgi_urls_env"
        const val CGI_URLS_PATH_KEY = "cgi_urls_path"
        const val ENTRY_TYPE_KEY = "DEBUGY_ENTRY_TYPE"
        const val ENCRY_TYPE_CHANGE_KEY = "cgi_urls_encry_type_change"

        /**
         * Both launchers start with this code, so callers match it in onActivityResult to read the
         * NEED_LOGOUT extra.
         */
        const val REQUEST_CODE = 19999


        fun startFromActivity(activity: Activity, isDebug: Boolean) {
            val intent = Intent(activity, AtyDebugModifyUrl::class.java)
            intent.putExtra("isDebug", isDebug)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

        fun startFromFragment(fragment: Fragment, isDebug: Boolean) {
            // Uses the fragment's context, and the result is delivered to the fragment rather than
            // the host activity.
            val intent = Intent(fragment.context, AtyDebugModifyUrl::class.java)
            intent.putExtra("isDebug", isDebug)
            fragment.startActivityForResult(intent, REQUEST_CODE)
        }

    }
}
