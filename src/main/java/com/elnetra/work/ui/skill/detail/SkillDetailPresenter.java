package com.elnetra.work.ui.skill.detail;

import com.elnetra.work.ui.skill.quality.QualityDetailPresenter;

/**
 * 技术标准详情的 presenter：详情、同意、退回、作废、删除都走 NormsService，见 QualityDetailPresenter。
 */
public class SkillDetailPresenter extends QualityDetailPresenter {
}
