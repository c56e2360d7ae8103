package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de autorizarManualmenteResponse complex type.
 * Wrapper of the autorizarManualmente operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "autorizarManualmenteResponse", propOrder = {  })
public class AutorizarManualmenteResponse {



}
