/*
 * Hosts five tab screens and switches among them with a bottom navigation bar. initView finds or
 * creates each screen, registers this activity as the tab listener, builds the bar, and asks
 * Bugly's Beta to check for an upgrade. Selecting a tab leads to onTabSelected, then
 * replaceFragments, then switchFragments, which shows the chosen screen and hides the others. One
 * index ties together mTitles, the fragments array and the tab order, and each title also serves
 * as its fragment's tag. Pressing back twice within two seconds closes the activity.
 */
package com.dalmedor.janrisun.commanderapp.ui.activity

import android.support.v4.app.Fragment
import android.view.Gravity
import android.view.KeyEvent
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.ashokvarma.bottomnavigation.ShapeBadgeItem
import com.ashokvarma.bottomnavigation.TextBadgeItem
import com.dalmedor.janrisun.commanderapp.R
import com.dalmedor.janrisun.commanderapp.mvp.cropmanage.view.CropManageFragment
import com.dalmedor.janrisun.commanderapp.ui.fragment.EcommerceFragmentNull
import com.dalmedor.janrisun.commanderapp.mvp.iot.view.IotFragment
import com.dalmedor.janrisun.commanderapp.ui.fragment.MineFragment
import com.dalmedor.janrisun.commanderapp.ui.fragment.ServiceFragmentNull
import com.dalmedor.risingsun.base.BaseActivity
import com.orhanobut.logger.Logger
import com.tencent.bugly.beta.Beta
import com.vondear.rxtool.view.RxToast

class MainActivity : BaseActivity(), BottomNavigationBar.OnTabSelectedListener {
    private lateinit var bottomNavigationBar: BottomNavigationBar

    //定义Fragment的对象
    private lateinit var mIotFragment: IotFragment
    private lateinit var mCropManageFragment: CropManageFragment
    private lateinit var mServiceFragment: ServiceFragmentNull
    private lateinit var mEcommerceFragment: EcommerceFragmentNull
    private lateinit var mMineFragment: MineFragment
    private lateinit var fragments: Array<Fragment>
    /**
     * Index i here matches fragments[i] and the i-th tab. Each title is also the fragment tag, so
     * reordering or renaming changes which restored fragment initView finds.
     */
    private val mTitles = arrayOf("物联网", "农事管理", "服务", "电商", "我的")
    private var items = 4
    /**
     * Holds the index of the current tab and starts at 0. refreshNavigationBar selects it and the
     * number badge shows it.
     */
    private var lastSelectedPosition: Int = 0
    private lateinit var numberBadgeItem: TextBadgeItem
    private lateinit var shapeBadgeItem: ShapeBadgeItem
    /**
     * Holds the time in milliseconds of the back press that showed the exit hint. It starts at 0,
     * so the first press always shows the hint.
     */
    private var mExitTime: Long = 0

    override fun initView() {
        bottomNavigationBar=findViewById(R.id.bottom_navigation_bar)
        // Fragments the system restored (tagged with their titles) are taken up again, not added twice.
        mIotFragment = supportFragmentManager.findFragmentByTag(mTitles[0]) as? IotFragment ?: IotFragment.getInstance(mTitles[0])
        mCropManageFragment = supportFragmentManager.findFragmentByTag(mTitles[1]) as? CropManageFragment ?: CropManageFragment.getInstance(mTitles[1])
        mServiceFragment = supportFragmentManager.findFragmentByTag(mTitles[2]) as? ServiceFragmentNull ?: ServiceFragmentNull.getInstance(mTitles[2])
        mEcommerceFragment = supportFragmentManager.findFragmentByTag(mTitles[3]) as? EcommerceFragmentNull ?: EcommerceFragmentNull.getInstance(mTitles[3])
        mMineFragment = supportFragmentManager.findFragmentByTag(mTitles[4]) as? MineFragment ?: MineFragment.getInstance(mTitles[4])
        // The order must match mTitles, because switchFragments uses one index for both arrays.
        fragments = arrayOf(mIotFragment, mCropManageFragment, mServiceFragment, mEcommerceFragment, mMineFragment)
        numberBadgeItem = TextBadgeItem().setBorderWidth(4).setBackgroundColorResource(R.color.blue).setHideOnSelect(false)
        shapeBadgeItem = ShapeBadgeItem().setShapeColorResource(R.color.teal).setGravity(Gravity.TOP or Gravity.END).setHideOnSelect(false)
        // The listener is set before refreshNavigationBar, whose selectTab call with true fires
        // onTabSelected and so shows the first screen.
        bottomNavigationBar.setTabSelectedListener(this)
        refreshNavigationBar()
        Beta.checkUpgrade()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Example: mExitTime is 0 and back is pressed at t=10000, so 10000 > 2000 and the hint
            // shows. A press at 11500 gives 1500, so finish runs. A gap of exactly 2000 also
            // finishes.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                mExitTime = System.currentTimeMillis()
                RxToast.showToast(getString(R.string.clues_exit))
            } else {
                finish()
            }
            // Returns true to consume the back key, so the default handling does not also close
            // the activity on the first press.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun refreshNavigationBar() {
        numberBadgeItem.show().setText(lastSelectedPosition.toString()).setHideOnSelect(false)
        shapeBadgeItem.show().setShape(ShapeBadgeItem.SHAPE_OVAL).setHideOnSelect(false)

        // Removes earlier items, so calling this again rebuilds the tabs instead of duplicating
        // them.
        bottomNavigationBar.clearAll()
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_SHIFTING)
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
        if (items == 4) {
            Logger.e("title2----------->" + mTitles[1])
            bottomNavigationBar.addItem(BottomNavigationItem(R.mipmap.ic_wlw, mTitles[0]).setInactiveIconResource(R.mipmap.ic_wlw_normal).setActiveColorResource(R.color.colorPrimary))
                    .addItem(BottomNavigationItem(R.mipmap.ic_farming_record, mTitles[1]).setInactiveIconResource(R.mipmap.ic_farming_record_normal).setActiveColorResource(R.color.colorPrimary))
                    .addItem(BottomNavigationItem(R.mipmap.ic_service, mTitles[2]).setInactiveIconResource(R.mipmap.ic_service_normal).setActiveColorResource(R.color.colorPrimary))
                    .addItem(BottomNavigationItem(R.mipmap.ic_electricity, mTitles[3]).setInactiveIconResource(R.mipmap.ic_electricity_normal).setActiveColorResource(R.color.colorPrimary))
                    .addItem(BottomNavigationItem(R.mipmap.ic_me, mTitles[4]).setInactiveIconResource(R.mipmap.ic_me_normal).setActiveColorResource(R.color.colorPrimary))
                    .initialise()
            // Passing true makes the bar call the listener, so the matching fragment is shown
            // along with the highlighted tab.
            bottomNavigationBar.selectTab(lastSelectedPosition,true)
        }

    }

    override fun onTabSelected(position: Int) {
        lastSelectedPosition = position
        // Keeps the badge equal to the selected index, e.g. choosing the third tab sets it to "2".
        numberBadgeItem.setText(Integer.toString(position))
        replaceFragments(position)
    }

    override fun initData() {
    }

    override fun onTabReselected(position: Int) {}

    override fun onTabUnselected(position: Int) {}

    override fun start() {
    }

    private fun replaceFragments(position: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // A position outside 0..4 matches no branch, so no fragment changes.
        when (position) {
            0 -> switchFragments(0)
            1 -> switchFragments(1)
            2 -> switchFragments(2)
            3 -> switchFragments(3)
            4 -> switchFragments(4)
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * 根据选择的位置，切换对应的Frament界面
     *
     * @param position 选中的位置
     */
    private fun switchFragments(position:Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // One transaction handles every fragment. Hidden fragments stay added and keep their
        // state, rather than being replaced and recreated.
        fragments.forEachIndexed{index, fragment ->
            if(index == position){
                if (fragment.isAdded) {
                    transaction.show(fragment)
                } else {
                    // The fragment is added under its title tag so that findFragmentByTag in
                    // initView can take it up again after the activity is recreated.
                    transaction.add(R.id.home_activity_frag_container, fragment, mTitles[index])
                    transaction.show(fragment)
                }
            }else{
                transaction.hide(fragments[index])
            }
        }
        // A plain commit throws IllegalStateException if it runs after the activity has saved its
        // state.
        transaction.commit()
    }

    /**
     * The layout must provide bottom_navigation_bar and home_activity_frag_container, which the
     * code above looks up by id.
     */
    override fun layoutId(): Int = R.layout.activity_main
}
