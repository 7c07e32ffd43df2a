package se.draverex.historylib.rest.responses;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * One tour as the tour list shows it, before it is downloaded. The per-language maps are keyed by
 * language code; titles decides which languages the tour has. Map fields start empty, never null.
 */
public class LightTourResource {

	private String hmsTourId;
	private Map<String, String> titles = new HashMap<>();
	private Map<String, String> introduction = new HashMap<>();
	private Date lastModified;
	private boolean voucherEnabled;
	/**
	 * Store product ids keyed by platform, e.g. "android".
	 */
	private Map<String, String> sku = new HashMap<>();
	private Map<String, String> sizeInMB = new HashMap<>();
	private String voucherInfo;
	/**
	 * The list image as Base64 text, or null when the tour has none; guideImageExt is its file
	 * extension.
	 */
	private String guideImage;
	private String guideImageExt;

	public String getGuideImage() {
		return guideImage;
	}

	public String getGuideImageExt() {
		return guideImageExt;
	}

	public String getHmsTourId() {
		return hmsTourId;
	}

	public Map<String, String> getIntroduction() {
		return introduction;
	}

	public Date getLastModified() {
		return lastModified;
	}

	public Map<String, String> getSizeInMB() {
		return sizeInMB;
	}

	public Map<String, String> getSku() {
		return sku;
	}

	public Map<String, String> getTitles() {
		return titles;
	}

	public String getVoucherInfo() {
		return voucherInfo;
	}

	public boolean isVoucherEnabled() {
		return voucherEnabled;
	}
}
