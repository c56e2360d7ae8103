/*
 * JAXB binding for retornarMunicipiosResponse, holding a list of Municipio values. Each one is
 * marshalled as one return element whose content comes from the Municipio class mapping.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import com.evbenix.sped.model.Municipio;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "retornarMunicipiosResponse",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "retornarMunicipiosResponse",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
public class RetornarMunicipiosResponse {

    /**
     * return is a Java keyword, hence the _return field and the explicit element name. A null list
     * produces no return elements.
     */
    @XmlElement(
        name = "return",
        namespace = ""
    )
    private List<Municipio> _return;

    /**
     * @return the return
     */
    public List<Municipio> getReturn() {
        return _return;
    }

    /**
     * @param _return the return to set
     */
    public void setReturn(List<Municipio> _return) {
        this._return = _return;
    }

}
