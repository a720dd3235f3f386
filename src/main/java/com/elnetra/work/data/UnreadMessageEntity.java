/*
 * Seven public int counters with no accessors; any counter that is never assigned reads 0.
 */
package com.elnetra.work.data;

/**
 * 未完成的信息个数（?action=UnfinishedMsgCount）：首页和子菜单的角标。
 */
public class UnreadMessageEntity {

    public int eventcount;
    public int taxcount;
    public int filecount;
    public int qualityCount;
    public int normsCount;
    public int projectCount;
    public int verifyCount;
}
