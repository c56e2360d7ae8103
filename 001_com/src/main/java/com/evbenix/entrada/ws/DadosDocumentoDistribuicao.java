package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de dadosDocumentoDistribuicao complex type.
 * A document as the distribution service returns it.
 */
@XmlType(name = "dadosDocumentoDistribuicao")
public class DadosDocumentoDistribuicao {

}
