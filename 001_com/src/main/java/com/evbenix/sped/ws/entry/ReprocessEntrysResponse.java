/*
 * Empty response wrapper for reprocessEntrys, whose operation returns void, so the reply has no
 * fields.
 */
package com.evbenix.sped.ws.entry;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reprocessEntrysResponse")
public class ReprocessEntrysResponse {


}
