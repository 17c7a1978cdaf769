package com.sapportals.htmlb.page;

/** Stand-in for the HTMLB page exception. */
public class PageException extends RuntimeException {
}
