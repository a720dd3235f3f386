/*
 * A Kotlin object serving both Java and Kotlin callers. Company and user ids come from
 * UserSession, with null mapped to an empty string. Form drafts are stored as fastjson strings in
 * PreferenceHelper under fixed keys and read back into the matching class.
 */
package com.elnetra.work.app

import com.alibaba.fastjson.JSON
import com.elnetra.work.data.bean.SafeCheckCacheBean
import com.elnetra.work.data.bean.SafeCreateCacheBean
import com.elnetra.work.data.bean.SafePlanCheckDetailBean
import com.elnetra.work.util.PreferenceHelper

/**
 * 草稿和当前选择的缓存：选中的公司（组织 id、名称）和登录用户，取自 UserSession；
 * 各表单的草稿以 JSON 存在 PreferenceHelper 里。
 */
object DraftCache {

    /**
     * Java reaches the singleton as DraftCache.instance, which is the same object Kotlin uses.
     */
    @JvmField
    val instance: DraftCache = this

    /**
     * 选中公司的组织 id。
     */
    @JvmStatic
    fun getChoiceCompany(): String = UserSession.getChoiceCompanyUnitId() ?: ""

    val choiceCompany: String
        @JvmName("choiceCompany") get() = getChoiceCompany()

    fun getChoiceCompanyId(): String = UserSession.getChoiceCompanyUnitId() ?: ""

    val choiceCompanyId: String
        @JvmName("choiceCompanyId") get() = getChoiceCompanyId()

    /**
     * 选中公司的名称。
     */
    fun getUserUnitName(): String = UserSession.getChoiceCompanyName() ?: ""

    @JvmStatic
    fun getUserId(): String = UserSession.getLoginUserId() ?: ""

    /**
     * 安全检查草稿，按检查类型各存一份。
     */
    @JvmStatic
    fun saveSafeCheckDraft(checkType: String, bean: SafeCreateCacheBean) = save("draft_safe_check_$checkType", bean)

    /**
     * The key includes checkType, so saving with type "2" writes draft_safe_check_2, and only a
     * read with the same type finds that draft.
     */
    @JvmStatic
    fun getSafeCheckDraft(checkType: String): SafeCreateCacheBean? = read("draft_safe_check_$checkType", SafeCreateCacheBean::class.java)

    @JvmStatic
    fun saveSafePlanCheckDraft(bean: SafePlanCheckDetailBean) = save("draft_safe_plan_check", bean)

    val safePlanCheckDraft: SafePlanCheckDetailBean?
        get() = read("draft_safe_plan_check", SafePlanCheckDetailBean::class.java)

    @JvmStatic
    fun saveRefundCreateCache(bean: SafeCheckCacheBean) = save("draft_refund_create", bean)

    @JvmStatic
    fun getRefundCreateCache(): SafeCheckCacheBean? = read("draft_refund_create", SafeCheckCacheBean::class.java)

    /**
     * 报销事由和内容：下次填写时带出上次的。
     */
    @JvmStatic
    fun saveRefundContent(content: String?) = PreferenceHelper.getInstance().putString("draft_refund_content", content)

    @JvmStatic
    fun getRefundContent(): String? = PreferenceHelper.getInstance().getString("draft_refund_content", null)

    @JvmStatic
    fun saveRefundReason(reason: String?) = PreferenceHelper.getInstance().putString("draft_refund_reason", reason)

    @JvmStatic
    fun getRefundReason(): String? = PreferenceHelper.getInstance().getString("draft_refund_reason", null)

    /** 最近一次定位（网页通过 JsBridge.getGPSPosition 读取），没有时为 null */
    fun getLocation(): Any? = PreferenceHelper.getInstance().getString("location", null)?.let { JSON.parse(it) }

    /**
     * Each save replaces whatever was stored under the key, and no method here removes a draft.
     */
    private fun save(key: String, bean: Any) = PreferenceHelper.getInstance().putString(key, JSON.toJSONString(bean))

    /**
     * A missing key returns null without parsing. Otherwise fastjson parses the stored string into
     * the given class.
     */
    private fun <T> read(key: String, type: Class<T>): T? {
        val json = PreferenceHelper.getInstance().getString(key, null) ?: return null
        return JSON.parseObject(json, type)
    }
}
