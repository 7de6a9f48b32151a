package com.ralsatia.kexiaobaorobtp2p.utils;

import android.content.Context;

import com.ralsatia.kexiaobaorobtp2p.ui.model.TagInfo;
import com.ximalaya.ting.android.opensdk.model.metadata.Attributes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoadAssertDataUtilTest {

    @Test
    public void categoriesAndTodaysTagsComeFromTheAssets() {
        Context context = RuntimeEnvironment.getApplication();

        List<Attributes> categories = LoadAssertDataUtil.loadCategoryData(context);
        assertEquals(9, categories.size());
        assertEquals("故事", categories.get(0).getDisplayName());
        assertEquals("睡前故事", categories.get(0).getChildMetadatas().get(0).getAttributes().get(1).getAttrValue());

        // the content page makes one album request per tag and keys the answers by attrKey
        List<TagInfo> today = LoadAssertDataUtil.initDataList2(context);
        Set<String> keys = new HashSet<>();
        for (TagInfo tag : today) {
            keys.add(tag.attrKey);
        }
        assertEquals(9, keys.size());
        assertEquals("0", LoadAssertDataUtil.initDataList(context).get(0).attrKey);
    }
}
