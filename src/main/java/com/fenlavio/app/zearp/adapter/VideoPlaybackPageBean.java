/*
 * Holds the data for a video playback page as a tree of plain get/set beans: one DataBean under
 * Data with the video's text fields, a current-language Name/Value pair, a list of other-language
 * versions and a list of related videos. Each scalar, counts and durations included, is kept as a
 * String, and callers parse it themselves. The class has no logic of its own.
 * VideoRecommendAdapter reads Data.RVideos from it to build its rows.
 */
package com.fenlavio.app.zearp.adapter;

import java.util.List;

public class VideoPlaybackPageBean {

	/**
	 * Null until setData runs; VideoRecommendAdapter reads through it without a null check.
	 */
	private DataBean Data;

	public DataBean getData() {
		return Data;
	}

	public void setData(DataBean Data) {
		this.Data = Data;
	}

	public static class DataBean {
		/**
		 * Numeric-looking values such as AllNum, ClickRate and DiscussCount stay text; nothing
		 * here checks or converts them.
		 */
		private String AllNum;
		private String ClickRate;
		private String Content;
		private CurrentLanguageBean CurrentLanguage;
		private String Definition;
		private String DiscussCount;
		/**
		 * Duration and LastDuration keep whatever string the setter received; no format is
		 * enforced.
		 */
		private String Duration;
		private String IsSaved;
		private String LastDuration;
		private String Picture;
		private String PublishDate;
		private String SetNum;
		private String Title;
		private String VideoDetailIDC;
		private String VideoSource;
		/**
		 * This field is spelled VideoUrl, while OtherLanguageBean's field is VideoURL; code that
		 * maps by name must use each exact spelling.
		 */
		private String VideoUrl;
		/**
		 * Both lists stay null until set. VideoRecommendAdapter calls size() on RVideos without a
		 * check, so RVideos must be non-null before that adapter is used.
		 */
		private List<OtherLanguageBean> OtherLanguage;
		private List<RVideosBean> RVideos;

		public String getAllNum() {
			return AllNum;
		}

		public void setAllNum(String AllNum) {
			this.AllNum = AllNum;
		}

		public String getClickRate() {
			return ClickRate;
		}

		public void setClickRate(String ClickRate) {
			this.ClickRate = ClickRate;
		}

		public String getContent() {
			return Content;
		}

		public void setContent(String Content) {
			this.Content = Content;
		}

		public CurrentLanguageBean getCurrentLanguage() {
			return CurrentLanguage;
		}

		public void setCurrentLanguage(CurrentLanguageBean CurrentLanguage) {
			this.CurrentLanguage = CurrentLanguage;
		}

		public String getDefinition() {
			return Definition;
		}

		public void setDefinition(String Definition) {
			this.Definition = Definition;
		}

		public String getDiscussCount() {
			return DiscussCount;
		}

		public void setDiscussCount(String DiscussCount) {
			this.DiscussCount = DiscussCount;
		}

		public String getDuration() {
			return Duration;
		}

		public void setDuration(String Duration) {
			this.Duration = Duration;
		}

		public String getIsSaved() {
			return IsSaved;
		}

		public void setIsSaved(String IsSaved) {
			this.IsSaved = IsSaved;
		}

		public String getLastDuration() {
			return LastDuration;
		}

		public void setLastDuration(String LastDuration) {
			this.LastDuration = LastDuration;
		}

		public String getPicture() {
			return Picture;
		}

		public void setPicture(String Picture) {
			this.Picture = Picture;
		}

		public String getPublishDate() {
			return PublishDate;
		}

		public void setPublishDate(String PublishDate) {
			this.PublishDate = PublishDate;
		}

		public String getSetNum() {
			return SetNum;
		}

		public void setSetNum(String SetNum) {
			this.SetNum = SetNum;
		}

		public String getTitle() {
			return Title;
		}

		public void setTitle(String Title) {
			this.Title = Title;
		}

		public String getVideoDetailIDC() {
			return VideoDetailIDC;
		}

		public void setVideoDetailIDC(String VideoDetailIDC) {
			this.VideoDetailIDC = VideoDetailIDC;
		}

		public String getVideoSource() {
			return VideoSource;
		}

		public void setVideoSource(String VideoSource) {
			this.VideoSource = VideoSource;
		}

		public String getVideoUrl() {
			return VideoUrl;
		}

		public void setVideoUrl(String VideoUrl) {
			this.VideoUrl = VideoUrl;
		}

		public List<OtherLanguageBean> getOtherLanguage() {
			return OtherLanguage;
		}

		public void setOtherLanguage(List<OtherLanguageBean> OtherLanguage) {
			this.OtherLanguage = OtherLanguage;
		}

		/**
		 * Returns the stored list itself, so changes made through it are seen by anyone holding
		 * the same list, including VideoRecommendAdapter.
		 */
		public List<RVideosBean> getRVideos() {
			return RVideos;
		}

		/**
		 * Stores the given reference as is; passing null brings back the null case described
		 * above.
		 */
		public void setRVideos(List<RVideosBean> RVideos) {
			this.RVideos = RVideos;
		}

		/**
		 * Name/Value pair for the video's current language. LanguageTypeBean below has the same
		 * two fields but is a separate type, so one cannot be assigned to the other.
		 */
		public static class CurrentLanguageBean {
			private String Name;
			private String Value;

			public String getName() {
				return Name;
			}

			public void setName(String Name) {
				this.Name = Name;
			}

			public String getValue() {
				return Value;
			}

			public void setValue(String Value) {
				this.Value = Value;
			}
		}

		/**
		 * One alternative version of the video, with its own duration, language type and address.
		 */
		public static class OtherLanguageBean {
			private String Duration;
			private LanguageTypeBean LanguageType;
			private String VideoURL;

			public String getDuration() {
				return Duration;
			}

			public void setDuration(String Duration) {
				this.Duration = Duration;
			}

			public LanguageTypeBean getLanguageType() {
				return LanguageType;
			}

			public void setLanguageType(LanguageTypeBean LanguageType) {
				this.LanguageType = LanguageType;
			}

			public String getVideoURL() {
				return VideoURL;
			}

			public void setVideoURL(String VideoURL) {
				this.VideoURL = VideoURL;
			}

			public static class LanguageTypeBean {
				private String Name;
				private String Value;

				public String getName() {
					return Name;
				}

				public void setName(String Name) {
					this.Name = Name;
				}

				public String getValue() {
					return Value;
				}

				public void setValue(String Value) {
					this.Value = Value;
				}
			}
		}

		/**
		 * One related video as VideoRecommendAdapter shows it: Picture is either a full "http"
		 * address or a path the adapter prefixes, and Title becomes the row text. The adapter does
		 * not read IDC.
		 */
		public static class RVideosBean {
			private String IDC;
			private String Picture;
			private String Title;

			public String getIDC() {
				return IDC;
			}

			public void setIDC(String IDC) {
				this.IDC = IDC;
			}

			public String getPicture() {
				return Picture;
			}

			public void setPicture(String Picture) {
				this.Picture = Picture;
			}

			public String getTitle() {
				return Title;
			}

			public void setTitle(String Title) {
				this.Title = Title;
			}
		}
	}
}
