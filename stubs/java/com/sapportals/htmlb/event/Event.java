package com.sapportals.htmlb.event;

/** Stand-in for the HTMLB event handed to a page's on + event name method. */
public class Event {
}
