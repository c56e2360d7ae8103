/*
 * Response wrapper holding one DadosResumidosInutilizacao under the retornarInutilizacaoResponse
 * element.
 */
package com.evbenix.sped.ws.inutilizacao.jaxws;

import com.evbenix.sped.ws.inutilizacao.model.DadosResumidosInutilizacao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarInutilizacaoResponse", namespace = "http://inutilizacao.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarInutilizacaoResponse", namespace = "http://inutilizacao.ws.sped.evbenix.com/")
public class RetornarInutilizacaoResponse {

    /**
     * The element is named return, a Java keyword, so the field is called result. FIELD access
     * binds by this annotation, so the getReturn and setReturn names play no part in the XML, and
     * a null value leaves the element out.
     */
    @XmlElement(name = "return", namespace = "")
    private DadosResumidosInutilizacao result;

    public DadosResumidosInutilizacao getReturn() {
        return result;
    }

    public void setReturn(DadosResumidosInutilizacao inutilizacao) {
        this.result = inutilizacao;
    }
}
