/*
 * Holds one resource record as a mutable bean. It keeps a set of folder-prefixed fields and a
 * parallel set of collection-prefixed fields: ids, content type, name, file name, URLs,
 * description, size, update date and two SCORM-named strings. It also keeps contentId, fileSize
 * and fileExtention, which carry neither prefix. Every member is a plain getter or setter over one
 * private field, with no validation, conversion or cross-field checks, so callers fill it field by
 * field and read it back in any order.
 */
package com.ralnevan.acto.data.models;

public class FolderResourcesDownload {
	/**
	 * Nothing here initialises the fields, so an unset int or long reads as 0 and an unset String
	 * as null, and a caller cannot tell a stored 0 from a value never set.
	 */
	private int folderID;
	private int folderResourceID;
	private int folderResourceContentTypeId;
	private int contentId;
	private String folderResourceContentName;
	private String folderResourceContentFileName;
	private String folderResourceContentUrl;
	private String folderResourceThumbnailUrl;
	/**
	 * Kept as a bare int and stored as given; this class gives its values no meaning and does not
	 * tie it to folderResourceDownloadDate, so the two can disagree unless callers set both
	 * together.
	 */
	private int folderResourceDownloaded;
	private String folderResourceDownloadDate;
	/**
	 * The collection fields from here mirror the folder fields above but are fully independent:
	 * setting one side never touches the other, and the collection side has no downloaded flag or
	 * download date of its own.
	 */
	private int collectionID;
	private int collectionResourceID;
	private int collectionResourceContentTypeId;
	private String collectionResourceContentName;
	private String collectionResourceContentFileName;
	private String collectionResourceContentUrl;
	private String collectionResourceThumbnailUrl;
    private String folderResourceDescription;
    private String collectionResourceDescription;
    /**
     * Content sizes are long while fileSize below is int, so copying one of these into setFileSize
     * needs a narrowing cast, and a size above 2147483647 bytes would wrap to a negative or wrong
     * number.
     */
    private long folderResourceContentSize;
    private long collectionResourceContentSize;
	private int fileSize;
    private String fileExtention;
    /**
     * Update dates are raw strings; no format is parsed or checked here, so ordering or comparing
     * them depends entirely on how callers write them.
     */
    private String folderResourceUpdateDate;
    private String collectionResourceUpdateDate;
    /**
     * These SCORM-named ids are Strings, unlike the int ids above, so they may hold any text the
     * caller supplies, including null or an empty string.
     */
    private String folderResourceScormCourceID;
    private String folderResourceScormRegistraionID;
    private String collectionResourceScormCourceID;
    private String collectionResourceScormRegistraionID;

    public String getCollectionResourceUpdateDate() {
        return collectionResourceUpdateDate;
    }

    public void setCollectionResourceUpdateDate(String collectionResourceUpdateDate) {
        this.collectionResourceUpdateDate = collectionResourceUpdateDate;
    }

    public String getFolderResourceUpdateDate() {
        return folderResourceUpdateDate;
    }

    public void setFolderResourceUpdateDate(String folderResourceUpdateDate) {
        this.folderResourceUpdateDate = folderResourceUpdateDate;
    }

    public int getFileSize() {
        return fileSize;
    }

    /**
     * Accepts any int, including negative values, and nothing keeps it in step with either content
     * size field.
     */
    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileExtention() {
        return fileExtention;
    }

    /**
     * Stored verbatim; whether the text includes a leading dot or a particular case is left to the
     * caller.
     */
    public void setFileExtention(String fileExtention) {
        this.fileExtention = fileExtention;
    }

    public int getFolderID() {
		return folderID;
	}

	public void setFolderID(int folderID) {
		this.folderID = folderID;
	}

	public int getFolderResourceID() {
		return folderResourceID;
	}

	public void setFolderResourceID(int folderResourceID) {
		this.folderResourceID = folderResourceID;
	}

	public int getFolderResourceContentTypeId() {
		return folderResourceContentTypeId;
	}

	public void setFolderResourceContentTypeId(int folderResourceContentTypeId) {
		this.folderResourceContentTypeId = folderResourceContentTypeId;
	}

	public int getContentId() {
		return contentId;
	}

	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	public String getFolderResourceContentName() {
		return folderResourceContentName;
	}

	public void setFolderResourceContentName(String folderResourceContentName) {
		this.folderResourceContentName = folderResourceContentName;
	}

	public String getFolderResourceContentFileName() {
		return folderResourceContentFileName;
	}

	/**
	 * Only the file name is stored here; it is not derived from folderResourceContentUrl, so the
	 * two may name different files.
	 */
	public void setFolderResourceContentFileName(
			String folderResourceContentFileName) {
		this.folderResourceContentFileName = folderResourceContentFileName;
	}

	public String getFolderResourceContentUrl() {
		return folderResourceContentUrl;
	}

	public void setFolderResourceContentUrl(String folderResourceContentUrl) {
		this.folderResourceContentUrl = folderResourceContentUrl;
	}

	public String getFolderResourceThumbnailUrl() {
		return folderResourceThumbnailUrl;
	}

	public void setFolderResourceThumbnailUrl(String folderResourceThumbnailUrl) {
		this.folderResourceThumbnailUrl = folderResourceThumbnailUrl;
	}

	public int getFolderResourceDownloaded() {
		return folderResourceDownloaded;
	}

	/**
	 * Overwrites the previous value with no range check, so any int, not only 0 or 1, is kept.
	 */
	public void setFolderResourceDownloaded(int folderResourceDownloaded) {
		this.folderResourceDownloaded = folderResourceDownloaded;
	}

	public String getFolderResourceDownloadDate() {
		return folderResourceDownloadDate;
	}

	public void setFolderResourceDownloadDate(String folderResourceDownloadDate) {
		this.folderResourceDownloadDate = folderResourceDownloadDate;
	}

	public int getCollectionID() {
		return collectionID;
	}

	public void setCollectionID(int collectionID) {
		this.collectionID = collectionID;
	}

	public int getCollectionResourceID() {
		return collectionResourceID;
	}

	public void setCollectionResourceID(int collectionResourceID) {
		this.collectionResourceID = collectionResourceID;
	}

	public int getCollectionResourceContentTypeId() {
		return collectionResourceContentTypeId;
	}

	public void setCollectionResourceContentTypeId(
			int collectionResourceContentTypeId) {
		this.collectionResourceContentTypeId = collectionResourceContentTypeId;
	}

	public String getCollectionResourceContentName() {
		return collectionResourceContentName;
	}

	public void setCollectionResourceContentName(
			String collectionResourceContentName) {
		this.collectionResourceContentName = collectionResourceContentName;
	}

	public String getCollectionResourceContentFileName() {
		return collectionResourceContentFileName;
	}

	public void setCollectionResourceContentFileName(
			String collectionResourceContentFileName) {
		this.collectionResourceContentFileName = collectionResourceContentFileName;
	}

	public String getCollectionResourceContentUrl() {
		return collectionResourceContentUrl;
	}

	public void setCollectionResourceContentUrl(
			String collectionResourceContentUrl) {
		this.collectionResourceContentUrl = collectionResourceContentUrl;
	}

	public String getCollectionResourceThumbnailUrl() {
		return collectionResourceThumbnailUrl;
	}

	public void setCollectionResourceThumbnailUrl(
			String collectionResourceThumbnailUrl) {
		this.collectionResourceThumbnailUrl = collectionResourceThumbnailUrl;
	}

    public String getFolderResourceDescription() {
        return folderResourceDescription;
    }

    public void setFolderResourceDescription(String folderResourceDescription) {
        this.folderResourceDescription = folderResourceDescription;
    }

    public String getCollectionResourceDescription() {
        return collectionResourceDescription;
    }

    public void setCollectionResourceDescription(String collectionResourceDescription) {
        this.collectionResourceDescription = collectionResourceDescription;
    }

    public long getFolderResourceContentSize() {
        return folderResourceContentSize;
    }

    /**
     * Takes a long with no bounds check, so a negative size is stored as is.
     */
    public void setFolderResourceContentSize(long folderResourceContentSize) {
        this.folderResourceContentSize = folderResourceContentSize;
    }

    public long getCollectionResourceContentSize() {
        return collectionResourceContentSize;
    }

    /**
     * Independent of folderResourceContentSize; a record can carry different sizes for its folder
     * and collection sides.
     */
    public void setCollectionResourceContentSize(long collectionResourceContentSize) {
        this.collectionResourceContentSize = collectionResourceContentSize;
    }

    public String getFolderResourceScormCourceID() {
        return folderResourceScormCourceID;
    }

    public void setFolderResourceScormCourceID(String folderResourceScormCourceID) {
        this.folderResourceScormCourceID = folderResourceScormCourceID;
    }

    public String getFolderResourceScormRegistraionID() {
        return folderResourceScormRegistraionID;
    }

    public void setFolderResourceScormRegistraionID(String folderResourceScormRegistraionID) {
        this.folderResourceScormRegistraionID = folderResourceScormRegistraionID;
    }

    public String getCollectionResourceScormCourceID() {
        return collectionResourceScormCourceID;
    }

    public void setCollectionResourceScormCourceID(String collectionResourceScormCourceID) {
        this.collectionResourceScormCourceID = collectionResourceScormCourceID;
    }

    public String getCollectionResourceScormRegistraionID() {
        return collectionResourceScormRegistraionID;
    }

    /**
     * Like every setter here, it replaces the field outright and returns nothing, so calls cannot
     * be chained and the object stays mutable after it is filled.
     */
    public void setCollectionResourceScormRegistraionID(String collectionResourceScormRegistraionID) {
        this.collectionResourceScormRegistraionID = collectionResourceScormRegistraionID;
    }
}
