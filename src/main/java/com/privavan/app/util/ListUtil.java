/*
 * Small list helpers for paging and null-safe size checks: getStartAndEndPoint turns a page index
 * into a start and end pair that getChildList can slice out of a full list.
 */
package com.privavan.app.util;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表工具
 */
public class ListUtil {

    /**
     * 获取到指定范围的列表
     *
     * @param data 整个列表
     * @param from 起始地址
     * @param to   结束地址
     */
    public static <T> List<T> getChildList(List<T> data, int from, int to) {
        List<T> childList = new ArrayList<T>();

        // A null list is returned as null, not as the empty childList.
        if (data == null) {
            return data;
        }

        // to is exclusive and clamped to the list size, e.g. from 20 and to 30 on a 25-item list
        // copies indices 20 to 24.
        for (int i = from; i < Math.min(to, data.size()); i++) {
            childList.add(data.get(i));
        }
        return childList;
    }

    /**
     * 获取起始位置
     *
     * @param index      页索引
     * @param pageSize   页大小
     * @param pageCount  页数
     * @param totalCount 总共条数
     */
    public static Pair<Integer, Integer> getStartAndEndPoint(int index, int pageSize, int pageCount, int totalCount) {
        int startPoint = 0;
        int endPoint = 0;
        // The last page ends at totalCount rather than at a full page: index 2, pageSize 10,
        // pageCount 3 and totalCount 25 give (20, 25), while index 0 gives (0, 10).
        if (index == pageCount - 1) {
            startPoint = index * pageSize;
            endPoint = totalCount;
        } else {
            startPoint = index * pageSize;
            endPoint = (index + 1) * pageSize;
        }
        return new Pair<>(startPoint, endPoint);
    }


    public static <T> boolean isEmptyList(List<T> list) {
        return (list == null) || (list.size() == 0);
    }

    public static <T> boolean isNotEmptyList(List<T> list) {
        return !isEmptyList(list);
    }

    public static String parseToStr(List<String> list) {
        String paramStr = "";
        if (!isEmptyList(list)) {
            for (int i = 0; i < list.size(); i++) {
                // Joins the items with a full-width comma and then cuts the trailing comma, so [a,
                // b] gives a，b. A null or empty list gives an empty string.
                paramStr = paramStr + list.get(i) + "，";
            }
            paramStr = paramStr.length() == 0 ? paramStr : paramStr.substring(0, paramStr.length() - 1);
        }
        return paramStr;
    }

    public static int getListSize(List list) {
        return isEmptyList(list) ? 0 : list.size();
    }
}
