/*
 * Carries a response whose dataList holds News groups, each with a day string and a newsList of
 * NewsItem records, so items sit two levels deep: RespNewsList, then News, then NewsItem. Both
 * nested types are inner classes, so a NewsItem is created through a News, which is created
 * through a RespNewsList. Serializing a NewsItem writes both enclosing objects.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespNewsList extends BaseRespBean {

	private static final long serialVersionUID = 1L;
	
	private ArrayList<News> dataList ;

	public ArrayList<News> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<News> dataList) {
		this.dataList = dataList;
	}
	
	public class News implements Serializable{
		
		private static final long serialVersionUID = 1L;
		private String day;
		/**
		 * Null until setNewsList is called. The getter returns the stored list itself.
		 */
		private ArrayList<NewsItem> newsList;
		
		public String getDay() {
			return day;
		}
		
		public ArrayList<NewsItem> getNewsList() {
			return newsList;
		}
		
		public void setDay(String day) {
			this.day = day;
		}
		
		public void setNewsList(ArrayList<NewsItem> newsList) {
			this.newsList = newsList;
		}
		
		
		public class NewsItem implements Serializable{
			
			private static final long serialVersionUID = 1L;
			
			/**
			 * None of these String fields has an initializer, so unset ones read as null, unlike
			 * the "" defaults used in the other response classes.
			 */
			private String icon;
			private int id;
			private String introduction;
			private int isbig;
			/**
			 * Here openCount is an int, whereas MainNews and CollectNews keep it as a String.
			 */
			private int openCount;
			private String operateTime;
			private String source;
			private String title;
			private String url;
			
			public String getIcon() {
				return icon;
			}
			
			public int getId() {
				return id;
			}
			
			public String getIntroduction() {
				return introduction;
			}
			
			public int getIsbig() {
				return isbig;
			}
			
			public int getOpenCount() {
				return openCount;
			}
			
			public String getOperateTime() {
				return operateTime;
			}

			public String getSource() {
				return source;
			}
			
			public String getTitle() {
				return title;
			}
			
			public String getUrl() {
				return url;
			}
			
			public void setIcon(String icon) {
				this.icon = icon;
			}
			
			public void setId(int id) {
				this.id = id;
			}
			
			public void setIntroduction(String introduction) {
				this.introduction = introduction;
			}
			
			public void setIsbig(int isbig) {
				this.isbig = isbig;
			}
			
			public void setOpenCount(int openCount) {
				this.openCount = openCount;
			}
			
			public void setOperateTime(String operateTime) {
				this.operateTime = operateTime;
			}
			
			public void setSource(String source) {
				this.source = source;
			}
			
			public void setTitle(String title) {
				this.title = title;
			}
			
			public void setUrl(String url) {
				this.url = url;
			}
			
			
		}
	}
	
	
}
