/*
 * Holds one voucher's code, expiry date, redeemer and list of tour strings as plain mutable
 * fields.
 */
package se.draverex.historylib.rest.responses;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VoucherResponse {

	private String code;
	private Date expires;
	private String redeemedBy;
	/**
	 * Starts as an empty ArrayList, and getTours returns this same list, so edits through it
	 * change the voucher.
	 */
	private List<String> tours = new ArrayList<>();

	public String getCode() {
		return code;
	}

	public Date getExpires() {
		return expires;
	}

	public String getRedeemedBy() {
		return redeemedBy;
	}

	public List<String> getTours() {
		return tours;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setExpires(Date expires) {
		this.expires = expires;
	}

	public void setRedeemedBy(String redeemedBy) {
		this.redeemedBy = redeemedBy;
	}

	public void setTours(List<String> tours) {
		this.tours = tours;
	}
}
