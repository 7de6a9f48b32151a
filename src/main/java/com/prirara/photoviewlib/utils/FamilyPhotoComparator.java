package com.prirara.photoviewlib.utils;

import com.prirara.photoviewlib.entity.FamilyPhotoInfo;

import java.util.Comparator;

/**
 * Orders the family moments newest first by their publish time ("yyyy-MM-dd HH:mm:ss", which sorts as text);
 * moments of the same second keep the larger id first. A moment without a time goes last.
 */
public class FamilyPhotoComparator implements Comparator<FamilyPhotoInfo> {

    @Override
    public int compare(FamilyPhotoInfo a, FamilyPhotoInfo b) {
        String ta = a.getCreateTime(), tb = b.getCreateTime();
        int byTime = (ta == null || tb == null) ? compareNullLast(ta, tb) : tb.compareTo(ta);
        return byTime != 0 ? byTime : compareNullLast(b.getId(), a.getId());
    }

    private static int compareNullLast(String x, String y) {
        if (x == null || y == null) {
            return x == null ? (y == null ? 0 : 1) : -1;
        }
        return x.compareTo(y);
    }
}
