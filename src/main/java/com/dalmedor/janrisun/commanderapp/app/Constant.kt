/*
 * Holds app-wide string constants: fragment tags used as navigation targets, the server base URL,
 * and keys for first-run flags, group info and user data.
 */
package com.dalmedor.janrisun.commanderapp.app

/**
 * <pre>
 *     desc   : 一些常量
 * </pre>
 */

object Constant {

    /**
     * Values are plain strings, so a typo or a mismatched name is not caught at compile time.
     */
    object fragment { //跳转目的地
        const val LOGIN = "LoginFragment"
        const val USER_INFO = "UserInfoFragment"
        const val HOME = "MainFragment"
        const val COLLECT = "CollectFragment"
        const val USER_LIST = "UserListFragment"
        const val READ_ARTICLE = "ReadArticleFragment"
        const val REGISTER = "RegisterFragment"
        const val RELEASE = "ReleaseFragment"
        const val EDIT_USER_INFO = "EditUserInfoFragment"
        const val ABOUT = "AboutFragment"
        const val CHANGEPASSWORDFRAGMENT = "ChangePasswordFragment"
        const val SET = "SetFragment"
    }

    //服务器地址
    const val BASE_URL = "http://203.0.113.10:8788/scgl/"
    //数据是否第一次装入数据库
    const val IS_FIRST_IN = "is_first_in"
    //是否第一次加入组别
    const val FIRST_IN_GROUP = "first_in_group"
    //组别信息
    const val GROUP_INFO = "group_info"
    //用户信息
    const val USER = "user"
}
