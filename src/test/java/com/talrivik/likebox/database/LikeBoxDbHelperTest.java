/*
 * Checks that LikeBoxDbHelper.save updates the row that has the same link id and inserts every
 * other item, using rows in which only the link id and title vary.
 */
package com.talrivik.likebox.database;

import static org.junit.Assert.assertEquals;

import com.talrivik.likebox.model.UserAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LikeBoxDbHelperTest {
    private static UserAccount item(String linkId, String title) {
        UserAccount item = new UserAccount();
        item.setLinkId(linkId);
        item.setTitle(title);
        item.setUrl("https://example.com/a/posts/" + linkId);
        item.setImageUrl("img");
        item.setMode(0);
        return item;
    }

    @Test
    public void savesUpdateTheRowWithTheSameLinkIdAndInsertOthers() {
        LikeBoxDbHelper db = new LikeBoxDbHelper(RuntimeEnvironment.getApplication());
        // save returns 0 for an insert and 1 when it updates an existing row; null link ids never
        // match each other, so both are inserted.
        assertEquals(0, db.save(item("p1", "old")));
        assertEquals(1, db.save(item("p1", "new")));
        assertEquals(0, db.save(item("p2", "other")));
        assertEquals(0, db.save(item(null, "no id")));
        assertEquals(0, db.save(item(null, "no id again")));
        // Five saves give four rows. The list starts with the last insert and ends with the first
        // row, which was updated in place to "new".
        assertEquals(4, db.loadAll().size());
        assertEquals("no id again", db.loadAll().get(0).getTitle());
        assertEquals("new", db.loadAll().get(3).getTitle());
    }
}
