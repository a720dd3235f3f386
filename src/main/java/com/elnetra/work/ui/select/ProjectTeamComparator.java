/*
 * Orders project teams by their character key. Equal keys tie, "@" sorts before every other key
 * and "#" after every other key. All other keys follow String.compareTo.
 */
package com.elnetra.work.ui.select;

import com.elnetra.work.data.ProjectTeamEntity;

import java.util.Comparator;

/**
 * 根据首字母排序
 **/
public class ProjectTeamComparator implements Comparator<ProjectTeamEntity> {
    @Override
    public int compare(ProjectTeamEntity o1, ProjectTeamEntity o2) {
        if (o1.getCharacter().equals(o2.getCharacter())) {
            return 0;
        }
        if (o1.getCharacter().equals("@")
                || o2.getCharacter().equals("#")) {
            return -1;
        } else if (o1.getCharacter().equals("#")
                || o2.getCharacter().equals("@")) {
            return 1;
        } else {
            return o1.getCharacter().compareTo(o2.getCharacter());
        }
    }
}
