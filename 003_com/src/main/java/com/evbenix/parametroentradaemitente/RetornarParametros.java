package com.evbenix.parametroentradaemitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarParametros complex type.
 * Request wrapper of the retornarParametros operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarParametros", propOrder = {  })
public class RetornarParametros {



}
