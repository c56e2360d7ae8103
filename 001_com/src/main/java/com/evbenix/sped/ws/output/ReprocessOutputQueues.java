package com.evbenix.sped.ws.output;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de reprocessOutputQueues complex type.
 * Request wrapper of the isPublish operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reprocessOutputQueues", propOrder = {  })
public class ReprocessOutputQueues {



}
