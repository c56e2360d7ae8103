/*
 * Writes an IdentificacaoRequerente element into an XMLStreamWriter owned by the caller, from the
 * values in IdentificacaoRequerenteData. It neither creates nor closes the writer, so the caller
 * decides where in its document the block lands.
 */
package com.evbenix.nfse.elotech.builder;

import g2ka.nfe.encode.cripto.Cripto;

import javax.xml.stream.XMLStreamWriter;

public class IdentificacaoRequerenteBuilder { 

    private XMLStreamWriter xmlStreamWriter;
    private IdentificacaoRequerenteData identificacaoRequerenteData;
    
    public IdentificacaoRequerenteBuilder(XMLStreamWriter xmlStreamWriter, IdentificacaoRequerenteData identificacaoRequerenteData) {
        this.xmlStreamWriter = xmlStreamWriter;
        this.identificacaoRequerenteData = identificacaoRequerenteData;
    }

    /**
     * Writes the children in a fixed order: CpfCnpj wrapping Cnpj, then InscricaoMunicipal, Senha
     * and Homologa. Every start is matched by an end, so the writer's nesting is back where it
     * began when this returns.
     */
    public void buildMessage() throws Exception {        
        xmlStreamWriter.writeStartElement("IdentificacaoRequerente");
        
        xmlStreamWriter.writeStartElement("CpfCnpj");
        
        xmlStreamWriter.writeStartElement("Cnpj");
        xmlStreamWriter.writeCharacters(identificacaoRequerenteData.getCnpj());
        xmlStreamWriter.writeEndElement();
        
        xmlStreamWriter.writeEndElement();
                                
        xmlStreamWriter.writeStartElement("InscricaoMunicipal");
        xmlStreamWriter.writeCharacters(identificacaoRequerenteData.getInscricaoMunicipal());
        xmlStreamWriter.writeEndElement();
        
        xmlStreamWriter.writeStartElement("Senha");
        // The stored password is passed through Cripto.decode before it is written.
        xmlStreamWriter.writeCharacters(Cripto.decode(identificacaoRequerenteData.getSenha()));
        xmlStreamWriter.writeEndElement();

        xmlStreamWriter.writeStartElement("Homologa");
        xmlStreamWriter.writeCharacters(identificacaoRequerenteData.getHomologa());
        xmlStreamWriter.writeEndElement();
        
        xmlStreamWriter.writeEndElement();
    }
    
}
