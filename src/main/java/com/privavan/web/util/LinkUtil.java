/*
 * Builds the web links the app opens: fragment routes on the configured host under
 * /jycloud-student, each tagged with the app version and client parameters. It also turns scanned
 * QR text into such links. getModuleLink and the getDetail variants assemble the URL and finish it
 * with appendPublicParams or appendPublicBuyParams. getQRLink pulls a paper id out of QR text, or
 * adds the tags plus from=scan for URLs on the allowed list. Any other text comes back unchanged.
 */
package com.privavan.web.util;

import com.privavan.MainApplication;
import com.privavan.app.core.constant.AppEnvConstants;
import com.privavan.web.LinkConstant;
import com.galmetra.android.mc.util.AppInfoUtil;

public class LinkUtil {

	/**
	 * Each entry includes a path, so a match needs the scheme, one of these strings and then a
	 * slash.
	 */
	private static final String[] LEGAL_DOMAIN_NAME = {
			"www.portal-one.example/jycloud-student",
			"yj.portal-two.example/jycloud-student",
			"192.168.0.19/jycloud-student"};

	/**
	 * The path is appended after "/#", so it must be a fragment route such as
	 * "/answerQDaily?paperId=1". It is not passed through String.format.
	 */
	public static String getModuleLink(String path) {
		StringBuilder sb = new StringBuilder();
		sb.append("http://").append(AppEnvConstants.host).append("/jycloud-student").append("/#").append(path);
		return appendPublicParams(sb.toString());
	}

	public static String getDetailLink(String format, String param) {
		// The format's specifiers are filled from param, for example "/x?id=%s" with "7" gives
		// "/x?id=7".
		format = String.format(format, param);
		StringBuilder sb = new StringBuilder();
		sb.append("http://").append(AppEnvConstants.host).append("/jycloud-student").append("/#").append(format);
		return appendPublicParams(sb.toString());
	}

	/**
	 * Builds the same URL as getDetailLink, but finishes it with appendPublicBuyParams so it also
	 * carries buyAction=ON.
	 */
	public static String getDetailBuyLink(String format, String param) {
		format = String.format(format, param);
		StringBuilder sb = new StringBuilder();
		sb.append("http://").append(AppEnvConstants.host).append("/jycloud-student").append("/#").append(format);
		return appendPublicBuyParams(sb.toString());
	}

	public static String getDetailLink(String format, String param1, String param2) {
		format = String.format(format, param1, param2);
		StringBuilder sb = new StringBuilder();
		sb.append("http://").append(AppEnvConstants.host).append("/jycloud-student").append("/#").append(format);
		return appendPublicParams(sb.toString());
	}

	public static String appendPublicParams(String url) {
		// Ensures there is a query separator. "…/#/p" becomes "…/#/p?" and takes the parameters
		// directly, while "…/#/p?a=1" gets an "&" first. A "?" anywhere in the URL counts, even
		// one before the "#".
		if (!url.contains("?")) {
			url = url + "?";
		}
		StringBuilder sb = new StringBuilder(url);
		if (!url.endsWith("?") && !url.endsWith("&")) {
			sb.append("&");
		}
		sb.append("app_version=").append(AppInfoUtil.getVersionName(MainApplication.getInstance())).append("&mobileType=android&source=native");
		return sb.toString();
	}

	public static String appendPublicBuyParams(String url) {
		if (!url.contains("?")) {
			url = url + "?";
		}
		StringBuilder sb = new StringBuilder(url);
		if (!url.endsWith("?") && !url.endsWith("&")) {
			sb.append("&");
		}
		sb.append("app_version=").append(AppInfoUtil.getVersionName(MainApplication.getInstance())).append("&mobileType=android&source=native").append("&buyAction=ON");
		return sb.toString();
	}

	public static String getQRLink(String text) {
		if (text.contains("www.qr-portal.example")) {
			// For example, "…omsv=dopaper&id=42" yields "42". Everything after the last "id=" is
			// passed on, and text that ends in "id=" falls through to the paperid lookup.
			if (text.contains("omsv=dopaper") && text.contains("id=")) {
				int idStart = text.lastIndexOf("id=") + "id=".length();
				if (idStart < text.length()) {
					return getDetailLink(LinkConstant.ANSWER_Q_DAILY, text.substring(idStart));
				}
			}
			int paperIdIndex = text.lastIndexOf("paperid=");
			if (paperIdIndex < 0) {
				if (text.lastIndexOf("paperId=") < 0) {
					return text;
				}
				paperIdIndex = text.lastIndexOf("paperId=");
			}
			// Both spellings are eight characters long, so this length skips either one.
			paperIdIndex = paperIdIndex + "paperId=".length();
			if (paperIdIndex < text.length()) {
				return getDetailLink(LinkConstant.ANSWER_Q_DAILY, text.substring(paperIdIndex));
			}
		} else if (isUrlFromLegalDomain(text)) {
			// The public parameters come first and "&from=scan" last, so the result always ends
			// with that tag.
			return appendPublicParams(text) + "&from=scan";
		}
		return text;
	}

	public static boolean isUrlFromLegalDomain(String text) {
		for (String legalDomainName : LEGAL_DOMAIN_NAME) {
			if (text.startsWith("http://" + legalDomainName + "/") || text.startsWith("https://" + legalDomainName + "/")) {
				return true;
			}
		}
		return false;
	}

	public static boolean isVideoLink(String url) {
		// A plain substring test anywhere in the URL.
		return url.contains("/fs/file/v");
	}
}
