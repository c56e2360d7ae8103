package com.evbenix.sped.ws.sistema.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JavaClass for atualizarArquivoResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "atualizarArquivoResponse", namespace = "http://sistema.ws.sped.evbenix.com/")
@XmlRootElement(name = "atualizarArquivoResponse", namespace = "http://sistema.ws.sped.evbenix.com/")
public class AtualizarArquivoResponse {}
