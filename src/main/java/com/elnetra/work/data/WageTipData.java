package com.elnetra.work.data;

/**
 * 工资列表里的提示行（WageTipAdapter 显示），不带数据。
 */
public final class WageTipData {
}
