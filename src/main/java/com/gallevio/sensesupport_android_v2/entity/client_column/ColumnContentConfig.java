/*
 * Defines the integer object-type codes that tag column content items and keeps a static list,
 * newsTypes, of the codes treated as list styles. The static block fills that list once when the
 * class loads, and isMatchType scans it to report whether a given code belongs.
 */
package com.gallevio.sensesupport_android_v2.entity.client_column;

import java.util.ArrayList;

/**
 * 返回栏目内容的主表，、分表配置
 * 
 * @Class ColumnContentConfig
 */
public class ColumnContentConfig
{
	/**
	 * Not added to newsTypes, so isMatchType(-1) returns false.
	 */
	public static final int OBJECT_TYPE_EMPTY = -1;
	/**
	 * Also absent from newsTypes, unlike OBJECT_TYPE_DOCUMENT_NEWS (1000), so isMatchType(1)
	 * returns false; these two codes are the only constants left out of the list.
	 */
	public static final int OBJECT_TYPE_NEWS_DETAIL = 1;//默认新闻类型
	public static final int OBJECT_TYPE_USER_REPORTER_LIST = 15000;//记者列表
	public static final int OBJECT_TYPE_VERTICAL_VIDEO_DOCUMENT_NEWS_COLLECTIONS = 1109;//竖版视频
	public static final int OBJECT_TYPE_DOCUMENT_MARQUEE_COLLECTIONS = 1107;//走马灯（1+4）
	public static final int OBJECT_TYPE_GROUP_FLIP_DOCUMENT_NEWS_COLLECTIONS = 1108;//电头光翻页
	public static final int OBJECT_TYPE_VERTICAL_VIDEO_DOCUMENT_NEWS_GROUP_COLLECTIONS = 1110;//竖版左右滑动
	public static final int OBJECT_TYPE_COLLECTION_DOCUMENT_NEWS = 1111;
	public static final int OBJECT_TYPE_DOCUMENT_NEWS_SUBJECT = 13000;//投票
	public static final int OBJECT_TYPE_LIVE = 11000;//直播
	public static final int OBJECT_TYPE_VIRTUAL_MAN = 14000;//虚拟人
	public static final int OBJECT_TYPE_DOCUMENT_NEWS_VIDEO_2 = 1010;//视频2
	public static final int OBJECT_TYPE_DOCUMENT_NEWS = 1000;//普通新闻
	public static final int OBJECT_TYPE_DOCUMENT_NEWS_3PIC = 1001;//带3张图新闻
	public static final int OBJECT_TYPE_DOCUMENT_NEWS_1PIC = 1002;//带1张图新闻
	public static final int OBJECT_TYPE_DOCUMENT_NEWS_PURE_TEXT = 1003;//纯文字新闻
	public static final int OBJECT_TYPE_DOCUMENT_NEWS_PURE_PIC = 1009;//多图类型,or一本正经的专题列表样式
	public static final int OBJECT_TYPE_DOCUMENT_NEWS_GROUP_PIC_BIG_LEFT = 1007;//左大右小的多图新闻
	public static final int OBJECT_TYPE_DOCUMENT_NEWS_VIDEO = 1008;//视频类型
	public static final int OBJECT_TYPE_HOT_DOCUMENT_NEWS_COLLECTIONS = 1106;//热点新闻
	public static final int OBJECT_TYPE_FLIP_DOCUMENT_NEWS_COLLECTIONS = 1103;//幻灯片
	public static final int OBJECT_TYPE_HOT_VIDEO_COLLECTIONS = 1104;//焦点图新闻
	public static final int OBJECT_TYPE_HOT_SUBJECT_COLLECTIONS = 1105;//专题推荐

	public static final int OBJECT_TYPE_SITE_AD_CONTENT = 2001;//广告
	public static final int OBJECT_TYPE_SITE_AD_CONTENT_COLLECTIONS_HORIZONTAL_SCROLL = 2101;//左右滑动
	public static final int OBJECT_TYPE_SITE_PIC_SLIDER_COLLECTIONS = 4001;//电头图自动滚动

	public static final int OBJECT_TYPE_WEIXIN_ARTICLE_INFORMATION_MATRIX = 7101;//微信矩阵
	public static final int OBJECT_TYPE_WEIXIN_ARTICLE_SPIDER_AND_ARTICLE_COLLECTION = 7102;//文字滚动
	public static final int OBJECT_TYPE_WEIXIN_ARTICLE_WITH_SPIDER_INFO = 7200;//微信文章
	// 新闻列表样式判断ArrayList
	public static ArrayList<Integer> newsTypes = new ArrayList<Integer>();
	/**
	 * Runs once when the class is first loaded, before any isMatchType call can read the list. The
	 * list is public and mutable, so codes added or removed elsewhere at run time change what
	 * isMatchType reports. Order does not affect the result, and a duplicate would only repeat a
	 * comparison.
	 */
	static
	{
		newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS);
		newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_3PIC);
		newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_1PIC);
		newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_PURE_TEXT);
		newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_PURE_PIC);
		newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_GROUP_PIC_BIG_LEFT);
		newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_VIDEO);
		newsTypes.add(OBJECT_TYPE_HOT_DOCUMENT_NEWS_COLLECTIONS);
		newsTypes.add(OBJECT_TYPE_FLIP_DOCUMENT_NEWS_COLLECTIONS);
		newsTypes.add(OBJECT_TYPE_HOT_VIDEO_COLLECTIONS);
		newsTypes.add(OBJECT_TYPE_VERTICAL_VIDEO_DOCUMENT_NEWS_COLLECTIONS);
		newsTypes.add(OBJECT_TYPE_HOT_SUBJECT_COLLECTIONS);
		
		newsTypes.add(OBJECT_TYPE_SITE_AD_CONTENT);
		newsTypes.add(OBJECT_TYPE_SITE_AD_CONTENT_COLLECTIONS_HORIZONTAL_SCROLL);
		newsTypes.add(OBJECT_TYPE_SITE_PIC_SLIDER_COLLECTIONS);
		newsTypes.add(OBJECT_TYPE_WEIXIN_ARTICLE_INFORMATION_MATRIX);
		newsTypes.add(OBJECT_TYPE_WEIXIN_ARTICLE_SPIDER_AND_ARTICLE_COLLECTION);
		newsTypes.add(OBJECT_TYPE_WEIXIN_ARTICLE_WITH_SPIDER_INFO);
		
		newsTypes.add(OBJECT_TYPE_LIVE);
		newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_SUBJECT);
		
		newsTypes.add(OBJECT_TYPE_DOCUMENT_MARQUEE_COLLECTIONS);
		newsTypes.add(OBJECT_TYPE_VERTICAL_VIDEO_DOCUMENT_NEWS_GROUP_COLLECTIONS);
		newsTypes.add(OBJECT_TYPE_GROUP_FLIP_DOCUMENT_NEWS_COLLECTIONS);
		
		newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_VIDEO_2);
		newsTypes.add(OBJECT_TYPE_COLLECTION_DOCUMENT_NEWS);
		
		
		newsTypes.add(OBJECT_TYPE_USER_REPORTER_LIST);//记者列表
		
		newsTypes.add(OBJECT_TYPE_VIRTUAL_MAN);//虚拟人
	}
	
	/**
	 * 该类型是否在列表类型中
	 * @param dataType
	 * @return boolean
	 */
	public static boolean isMatchType(int dataType)
	{
		// Linear scan: each Integer in newsTypes is unboxed and compared with ==, stopping at the
		// first hit. For example, isMatchType(1002) finds OBJECT_TYPE_DOCUMENT_NEWS_1PIC at the
		// third position and returns true, while isMatchType(1) checks every entry and returns
		// false.
		boolean result = false;
		for(int type : newsTypes)
		{
			if(type == dataType)
			{
				result = true;
				break;
			}
		}
		// An empty newsTypes would make every code return false.
		return result;
	}
}
