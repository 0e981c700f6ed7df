/*
 * Exercises the social client's local storage and one list row under Robolectric. Each step builds
 * a fresh DAO over the application context, so every assertion reads back what an earlier call
 * persisted rather than any in-memory state. Order inside each test matters: saves come before the
 * lookups, flag updates and deletes that check them. The avatar test writes empty files under the
 * app's files directory to steer which path UCApi picks, and the charts test inflates one adapter
 * row to read its three text views.
 */
package com.alnenex.uc;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alnenex.R;
import com.alnenex.uc.adapter.ChartsAdapter;
import com.alnenex.uc.dao.FreshDao;
import com.alnenex.uc.dao.FriendReqDao;
import com.alnenex.uc.dao.MessageDao;
import com.alnenex.uc.dao.UCFriendDao;
import com.alnenex.uc.dao.UserInfoDao;
import com.alnenex.uc.domain.Friend;
import com.alnenex.uc.domain.FriendReq;
import com.alnenex.uc.domain.UCMessage;
import com.alnenex.uc.domain.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The social client's data layer: its DAOs, avatar paths and a list row. */
@RunWith(RobolectricTestRunner.class)
public class UcDataTest {
	/**
	 * One application context serves every DAO. Assertions that expect empty storage, such as the
	 * first avatar lookup returning null, rely on each test starting without stored rows.
	 */
	private final Context con = RuntimeEnvironment.getApplication();

	@Test
	public void userInfoKeepsOneUserAndItsLoginFlag() {
		// Right after save the stored user is not logged in. firstUpdate then switches the flag
		// on, and setLogin(0) switches it off again.
		new UserInfoDao(con).save(new User("k1", "liu", 7, 1, "Liu", "1990-01-01", 1, 3, 2, "a,b"));
		assertFalse(new UserInfoDao(con).isLogin());
		HashMap<String, Object> props = new HashMap<String, Object>();
		// Every value goes in as a string, even the numeric ones, yet find returns level 6 and
		// score 70 as ints.
		for (String[] kv : new String[][] { { "key", "k2" }, { "name", "Bei" }, { "birthday", "1991-02-02" },
				{ "gender", "0" }, { "country", "1" }, { "province", "4" }, { "city", "5" }, { "level", "6" },
				{ "score", "70" }, { "nextscore", "100" } }) {
			props.put(kv[0], kv[1]);
		}
		// firstUpdate overwrites the stored user's fields from the map and marks it logged in. The
		// map has no user name, so "liu" from the first save survives while the key becomes k2.
		new UserInfoDao(con).firstUpdate(props);
		assertTrue(new UserInfoDao(con).isLogin());
		User u = new UserInfoDao(con).find();
		assertEquals("k2", u.getKey());
		assertEquals("liu", u.getUserName());
		assertEquals(6, u.getLevel());
		assertEquals(70, u.getScore());
		new UserInfoDao(con).setLogin(0);
		assertFalse(new UserInfoDao(con).isLogin());
		// A later save replaces what find returns: it now gives guan, not liu.
		new UserInfoDao(con).save(new User("k3", "guan", 8, 1, "Guan", "", 1, 1, 1, ""));
		assertEquals("guan", new UserInfoDao(con).find().getUserName());
	}

	@Test
	public void friendsAreStoredOnceByUserName() {
		// The third argument is the friend id (11) and the fourth the gender (0), as the lookups
		// below confirm.
		Friend f = new Friend("zhang", "Fei", 11, 0, 3, "2", 1, 2, 3, "1980-05-05", "");
		assertTrue(new UCFriendDao(con).save(f));
		// A second save under the same user name still reports true. Yet finaAllAccount lists
		// zhang once, and the id and nickname stay 11 and Fei, so a repeat is accepted without
		// overwriting.
		assertTrue(new UCFriendDao(con).save(new Friend("zhang", "Other", 12, 1, 1, "1", 1, 1, 1, "", "")));
		assertEquals(Arrays.asList("zhang"), new UCFriendDao(con).finaAllAccount());
		assertEquals(11, new UCFriendDao(con).findFriendId("zhang"));
		assertEquals("Fei", new UCFriendDao(con).getFriendNickName(11));
		assertEquals(0, new UCFriendDao(con).getFriendGender(11));
		// An id with no stored friend gives -1 instead of a gender.
		assertEquals(-1, new UCFriendDao(con).getFriendGender(99));
		// delAccount returns 1 for the single stored zhang row, after which findAll is empty.
		assertEquals(1, new UCFriendDao(con).delAccount("zhang"));
		assertTrue(new UCFriendDao(con).findAll().isEmpty());
	}

	@Test
	public void friendRequestsRefuseARepeatAndAreMarkedRead() {
		// save returns 1 for a new request and -1 when either the message id or the sender is
		// already stored. So mid 2 from sender 100 and mid 1 from sender 101 are both refused, and
		// findAll ends with one row.
		assertEquals(1, new FriendReqDao(con).save(req(1, 100)));
		assertEquals(-1, new FriendReqDao(con).save(req(2, 100)));
		assertEquals(-1, new FriendReqDao(con).save(req(1, 101)));
		// isnew is keyed by mid and stays true until updateIsnew is called for that mid.
		assertTrue(new FriendReqDao(con).isnew(1));
		new FriendReqDao(con).updateIsnew(1);
		assertFalse(new FriendReqDao(con).isnew(1));
		assertEquals(1, new FriendReqDao(con).findAll().size());
	}

	@Test
	public void lookupsCloseTheDatabase() {
		new FriendReqDao(con).save(req(1, 100));
		// Each anonymous subclass reads the DAO's db field after one lookup, showing that findMid
		// and isnew close the database before returning. A fresh instance per check keeps one
		// call's closing from hiding another's.
		var found = new FriendReqDao(con) { boolean open() { return db.isOpen(); } };
		assertEquals(1, found.findMid(1));
		assertFalse(found.open());
		var request = new FriendReqDao(con) { boolean open() { return db.isOpen(); } };
		assertTrue(request.isnew(1));
		assertFalse(request.open());
		var message = new MessageDao(con) { boolean open() { return db.isOpen(); } };
		// The result of isnew is not checked here; only the state of the connection afterwards
		// matters.
		message.isnew(1);
		assertFalse(message.open());
	}

	@Test
	public void messagesRefuseARepeatAndAreCountedWhileNew() {
		// msg takes mid and category. Saving mid 3 a second time returns false.
		assertTrue(new MessageDao(con).save(msg(1, 0)));
		assertTrue(new MessageDao(con).save(msg(2, 7)));
		assertTrue(new MessageDao(con).save(msg(3, 6)));
		assertFalse(new MessageDao(con).save(msg(3, 6)));
		new FriendReqDao(con).save(req(5, 500));
		// Three new counts. Marking the category-6 message read below lowers only the middle
		// count, tying it to that message; the 2 and 1 come from the other two messages and the
		// friend request saved just above.
		assertArrayEquals(new int[] { 2, 1, 1 }, new MessageDao(con).getNewCount());
		UCMessage m = new MessageDao(con).findMid(3);
		assertEquals("t3", m.getTitle());
		// updateIsnew takes the stored row's id that findMid read back, not the mid.
		new MessageDao(con).updateIsnew(m.getId());
		assertArrayEquals(new int[] { 2, 0, 1 }, new MessageDao(con).getNewCount());
	}

	@Test
	public void feedKeepsTwentyAndStopsAtAStoredItem() {
		List<String> feeds = new ArrayList<String>();
		for (int i = 1; i <= 25; i++) {
			// Lines split on "_=" into an id, a number and content pieces. "item_=25" reads back
			// as content "item25", so the pieces after the second separator join without it.
			feeds.add(i + "_=" + (1000 + i) + "_=item_=" + i);
		}
		assertTrue(new FreshDao(con).save(feeds));
		// Only twenty of the twenty-five lines are kept, and item25 sits at index 0.
		assertEquals(20, new FreshDao(con).getAll().size());
		assertEquals("item25", new FreshDao(con).getAll().get(0).getContent());
		// 30 is new; 25 is stored already, so 31 after it is never read
		assertTrue(new FreshDao(con).save(Arrays.asList("30_=2000_=new", "25_=1025_=item25", "31_=2001_=late")));
		List<String> contents = new ArrayList<String>();
		for (com.alnenex.uc.domain.Fresh f : new FreshDao(con).getAll()) {
			contents.add(f.getContent());
		}
		// After the second save the list is still at most twenty long, with "new" at the head.
		assertTrue(contents.size() <= 20);
		assertEquals("new", contents.get(0));
		assertFalse(contents.contains("late"));
		// A line with no separator makes save return false.
		assertFalse(new FreshDao(con).save(Arrays.asList("bad")));
	}

	@Test
	public void avatarPathsUseOwnFileOrTheGendersDefault() throws Exception {
		// getUserAvatarPath gives null while no own avatar exists, then the path of
		// files/uc/avatar/50.png once an empty file is there.
		UCApi api = new UCApi();
		assertNull(api.getUserAvatarPath(con));
		File own = new File(con.getFilesDir(), "uc/avatar/50.png");
		own.getParentFile().mkdirs();
		new FileOutputStream(own).close();
		assertEquals(own.getPath(), api.getUserAvatarPath(con));
		// Friend 21 is stored with gender 0 and gets the girl default. 22 is not stored, so its
		// gender lookup gives -1, and it gets the boy default until a file under uc/friend/22
		// takes precedence.
		new UCFriendDao(con).save(new Friend("diao", "Chan", 21, 0, 1, "1", 1, 1, 1, "", ""));
		assertTrue(UCApi.getFriendAvatarPath(21, con).endsWith("/uc/avatar/default/girl.png"));
		assertTrue(UCApi.getFriendAvatarPath(22, con).endsWith("/uc/avatar/default/boy.png"));
		File cached = new File(con.getFilesDir(), "uc/friend/22/50.png");
		cached.getParentFile().mkdirs();
		new FileOutputStream(cached).close();
		assertEquals(cached.getPath(), UCApi.getFriendAvatarPath(22, con));
	}

	@Test
	public void chartsRowShowsRankNameAndExperience() {
		HashMap<String, Object> row = new HashMap<String, Object>();
		row.put("avatar", "1");
		row.put("gender", 1);
		row.put("order", 3);
		row.put("name", "Cao");
		row.put("exp", "1200");
		List<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
		rows.add(row);
		ListView list = new ListView(con);
		// getView with a null convertView inflates a new row. Order 3 shows as "3.", and name and
		// exp appear as given.
		View v = new ChartsAdapter(con, rows, list).getView(0, null, list);
		assertEquals("3.", ((TextView) v.findViewById(R.id.chartsOrder)).getText().toString());
		assertEquals("Cao", ((TextView) v.findViewById(R.id.chartsName)).getText().toString());
		assertEquals("1200", ((TextView) v.findViewById(R.id.chartsExp)).getText().toString());
	}

	/**
	 * Builds a friend request in which only the mid, the sender and the texts derived from them
	 * vary; every caller passes a single-digit mid.
	 */
	private static FriendReq req(int mid, int from) {
		return new FriendReq(mid, from, 1, 0, "1", "n" + mid, 1, 1, 1, 1, 1, 0, "", "2012-01-0" + mid, "u" + from);
	}

	/**
	 * Builds a message varying only mid and category. Its title "t" plus mid is what findMid is
	 * checked against.
	 */
	private static UCMessage msg(int mid, int cate) {
		return new UCMessage(0, mid, 0, "t" + mid, "c" + mid, "2012-01-0" + mid, 1, 2, cate, 0, "1", 0);
	}
}
