/*
 * Builds the XML request that asks the Equiplano service for a document by its RPS number, and
 * logs it at debug level before returning it. The rps block pairs the RPS number with the issuer's
 * CNPJ. The prestador block repeats that CNPJ and adds the municipal registration and an entity id
 * derived from the municipality code. The emitente is kept in its own field because getBody
 * receives only the RPS number.
 */
package com.evbenix.nfse.equiplano.webservice;

import com.evbenix.nfse.equiplano.util.EquiplanoUtils;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;

import org.apache.log4j.Logger;

public class WsConsultaDocumentoNFSeEquiplano extends WsConsultaDocumentoNFSe {

  private final static Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeEquiplano.class);

  /**
   * Set once in the constructor; getBody reads the CNPJ, the municipal registration and the
   * municipality code from it.
   */
  private final Emitente emitente;

  public WsConsultaDocumentoNFSeEquiplano(final String url, final Emitente emitente) {
    super(url, emitente);
    this.emitente = emitente;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getBody(final String numeroRps) {
    final StringBuilder xml = new StringBuilder();
    xml.append("<p:esConsultarNfsePorRpsEnvio xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\" xmlns:p=\"http://www.equiplano.com.br/esnfs\" xmlns:tipos=\"http://www.equiplano.com.br/esnfs/tipos\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.equiplano.com.br/esnfs esConsultarNfsePorRpsEnvio_v01.xsd \">");

    xml.append("<rps>");
    xml.append("<nrRps>").append(getNumero(numeroRps)).append("</nrRps>");
    // The same zero-padded CNPJ goes here and again in the prestador block, so the two values
    // always match.
    xml.append("<nrEmissorRps>").append(getCNPJ(emitente)).append("</nrEmissorRps>");
    xml.append("</rps>");
    xml.append("<prestador>");
    xml.append("<nrInscricaoMunicipal>").append(getInscricaoMunicipal(emitente)).append("</nrInscricaoMunicipal>");
    xml.append("<cnpj>").append(getCNPJ(emitente)).append("</cnpj>");
    // The numeric municipality code is turned into a string before EquiplanoUtils maps it to the
    // entity id.
    xml.append("<idEntidade>").append(EquiplanoUtils.getIdEntidade(
            String.valueOf(emitente.getCodigoMunicipio())))
            .append("</idEntidade>");
    xml.append("</prestador>");
    xml.append("</p:esConsultarNfsePorRpsEnvio>");
    logger.debug(xml.toString());
    return xml.toString();
  }

  /** CNPJ padded with leading zeros to 14 digits. */
  private String getCNPJ(final Emitente emitente) {
    final String cnpj = Long.toString(emitente.getCnpj());
    // Takes as many zeros as the CNPJ is short of 14 digits. For example, 1234567000190 has 13
    // digits, so one zero is prepended, giving 01234567000190. A value with more than 14 digits
    // gives a negative end index, and substring throws StringIndexOutOfBoundsException.
    return new StringBuilder().append("00000000000000".substring(0, 14 - cnpj.length())).append(cnpj).toString();
  }

}
