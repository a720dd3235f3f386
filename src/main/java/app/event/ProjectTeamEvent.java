/*
 * Carries a project team entity together with an integer id and count to subscribers on the
 * default EventBus.
 */
package app.event;

import com.elnetra.work.data.ProjectTeamEntity;

public final class ProjectTeamEvent implements BusEvent {

    public ProjectTeamEvent(int id, ProjectTeamEntity projectTeam, int count) {
        // The fields are declared below the constructor; Java allows this because field position
        // does not affect assignment here.
        this.id = id;
        this.projectTeam = projectTeam;
        this.count = count;
    }

    private int id;
    /**
     * Kept by reference; null is accepted.
     */
    private ProjectTeamEntity projectTeam;
    private int count;

    public final ProjectTeamEntity getProjectTeam() {
        return projectTeam;
    }

    public final int getCount() {
        return count;
    }

    public final int getId() {
        return this.id;
    }

    @Override
    public void post() {
        EventPoster.postEvent(this);
    }

    @Override
    public void postSticky() {
        EventPoster.postStickyEvent(this);
    }
}
