/*
 * Binds the XML element exportarBase to a holder of one ParametroExportacaoBase, which JAXB reads
 * and writes straight from the field because access type is FIELD.
 */
package com.evbenix.sped.ws.migracaobase.jaxws;

import com.evbenix.sped.model.ParametroExportacaoBase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "exportarBase", namespace = "http://migracaobase.ws.sped.evbenix.com/")
@XmlRootElement(name = "exportarBase", namespace = "http://migracaobase.ws.sped.evbenix.com/")
public class ExportarBase {

    /**
     * The empty namespace keeps the child arg0 unqualified even though its parent is qualified;
     * when the element is absent on input, the field stays null.
     */
    @XmlElement(namespace = "", name = "arg0")
    private ParametroExportacaoBase arg0;

    public ParametroExportacaoBase getArg0() {
        return this.arg0;
    }

    public void setArg0(ParametroExportacaoBase newArg0) {
        this.arg0 = newArg0;
    }

}
