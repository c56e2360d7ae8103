package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de parametroEmitente complex type.
 * Only the package's ObjectFactory creates it; no message of the service carries it.
 */
@XmlType(name = "parametroEmitente")
public class ParametroEmitente {

}
