/*
 * Serializable person entry of SafeEventEntity's endorselist and finishlist, with an id, a name,
 * two pictures, a time and a url. The id is stored as text, and an int overload converts into that
 * text, so numeric ids and ids given as strings share one field.
 */
package com.elnetra.work.data;

import java.io.Serializable;
import java.util.List;

public class EndorseUserEntity implements Serializable {
    private String id;
    private String username;
    private String pic;
    private String userpic;
    private String time;
    /**
     * url is public while the other fields are private.
     */
    public String url;

    public String getId() {
        return id;
    }

    // the document detail hands over the signer's long id (userGuid) as text
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Forwards to the String setter, so 42 is stored as "42" and getId returns text either way.
     */
    public void setId(int id) {
        setId(String.valueOf(id));
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
