package com.ralnoren.khbnew.ui.contact_all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.contact_all.bean.MemberListBean;
import com.ralnoren.khbnew.ui.contact_all.event.BackSelEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The phone's contacts kept locally: saved by mobile number as the contact screens save them (saveOrUpdate
 * "mobile = ?"), searched by part of the name as the search bar does, and listed in pinyin order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = KHBApplication.class)
public class LocalContactSearchTest {

    private static MemberListBean contact(String nickname, String mobile) {
        MemberListBean bean = new MemberListBean();
        bean.setNickname(nickname);
        bean.setMobile(mobile);
        return bean;
    }

    private static List<MemberListBean> search(String input) {
        return DataSupport.where("nickname like ?", "%" + input + "%").find(MemberListBean.class);
    }

    @Test
    public void contactsAreSavedOncePerNumberAndFoundByPartOfTheName() {
        for (MemberListBean bean : new MemberListBean[]{contact("张伟", "13800000001"), contact("王芳", "13800000002"),
                contact("张小明", "13800000003"), contact("Li Lei", "13800000004")}) {
            assertTrue(bean.saveOrUpdate("mobile = ?", bean.getMobile()));
        }

        // picking a contact in the search list hands it on with its number; saved again, it stays one row
        MemberListBean picked = contact("张伟", "13800000001");
        picked.setSelect(true);
        BackSelEvent event = new BackSelEvent(1, picked.getMobile(), true, picked);
        assertTrue(event.getMemberListBean().saveOrUpdate("mobile = ?", event.getMobile()));

        List<MemberListBean> zhang = search("张");
        assertEquals(2, zhang.size());
        List<MemberListBean> wei = search("伟");
        assertEquals(1, wei.size());
        assertEquals("13800000001", wei.get(0).getMobile());
        assertTrue(wei.get(0).isSelect());
        assertEquals(1, search("lei").size());
        assertEquals(0, search("赵").size());
        assertEquals(4, DataSupport.where("mobile like ?", "138%").find(MemberListBean.class).size());

        // the contact lists sort by the pinyin of the name: Li, Wang, Zhang Wei, Zhang Xiaoming
        List<MemberListBean> all = new ArrayList<>(DataSupport.where("mobile like ?", "138%").find(MemberListBean.class));
        Collections.sort(all);
        assertEquals("Li Lei", all.get(0).getNickname());
        assertEquals("王芳", all.get(1).getNickname());
        assertEquals("张伟", all.get(2).getNickname());
        assertEquals("张小明", all.get(3).getNickname());
    }
}
