package se.draverex.historylib.rest.responses;

/**
 * One file of a tour. hmsContentId names it inside the tour, amazonFileId in the content store.
 * contentType is the MIME type, contentTypeGroup a ContentTypeGroup name and length the size in
 * bytes.
 */
public class Content {

	private String hmsContentId;
	private String name;
	private String contentType;
	private String contentTypeGroup;
	private String ext;
	private long length;
	private String amazonFileId;

	public String getAmazonFileId() {
		return amazonFileId;
	}

	public String getContentType() {
		return contentType;
	}

	public String getContentTypeGroup() {
		return contentTypeGroup;
	}

	public String getExt() {
		return ext;
	}

	public String getHmsContentId() {
		return hmsContentId;
	}

	public long getLength() {
		return length;
	}

	public String getName() {
		return name;
	}
}
