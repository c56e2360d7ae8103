/*
 * Builds the request body for a service-status call to one NFS-e web service, reusing the generic
 * status client it extends. The constructor hands the superclass the URL, the emitter and a fixed
 * operation name. The superclass then asks getBody for the XML payload. That payload is a one-RPS
 * lot document in which only the emitter's CNPJ and registration number vary; every other value is
 * literal.
 */
package com.evbenix.nfse.simplestec.webservices.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public class WSStatusServicoNFSeSimplesTec extends WsStatusServicoNFSe {
    
    /**
     * The third argument is the operation name for this provider, so this status check calls an
     * import operation rather than a dedicated status operation.
     */
    public WSStatusServicoNFSeSimplesTec(String url, Emitente emitente) {
        super(url, emitente, "ImportarWebRPSXml");
    }

    @Override
    protected String getBody(String versao, int tipoAmbiente, byte codigoUF) {
        StringBuilder body = new StringBuilder();
        
        body.append("<EnviarLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/nfse.xsd\">");
        {
            body.append("<LoteRps Id=\"1\" versao=\"1.00\">");
            {
                // The lot number, QuantidadeRps and the single Rps element in ListaRps must agree.
                // Adding a second Rps means changing the count to 2.
                body.append("<NumeroLote>1</NumeroLote>");
                // Emitter values are appended without escaping, so they must not contain
                // characters such as < or &.
                body.append("<Cnpj>").append(this.getEmitente().getCnpj()).append("</Cnpj>");
                body.append("<InscricaoMunicipal>").append(this.getEmitente().getInscricaoEstadual()).append("</InscricaoMunicipal>");
                body.append("<QuantidadeRps>1</QuantidadeRps>");
                body.append("<ListaRps>");
                {
                    // This element redeclares the default namespace, so Rps and all its children
                    // fall outside the abrasf namespace set on the root.
                    body.append("<Rps xmlns=\"http://www.simplestec.com.br\">");
                    {
                        body.append("<InfRps Id=\"1\">");
                        {
                            body.append("<IdentificacaoRps><Numero>1</Numero><Serie>1</Serie><Tipo>1</Tipo></IdentificacaoRps>");
                            body.append("<DataEmissao>2013-08-13T07:40:35</DataEmissao>");
                            body.append("<NaturezaOperacao>1</NaturezaOperacao>");
                            body.append("<RegimeEspecialTributacao>1</RegimeEspecialTributacao>");
                            body.append("<OptanteSimplesNacional>2</OptanteSimplesNacional>");
                            body.append("<IncentivadorCultural>2</IncentivadorCultural>");
                            body.append("<Competencia>201308</Competencia>");
                            body.append("<Status>1</Status>");
                            body.append("<Servico>");
                            {
                                // All amounts are written with two decimals and a dot separator.
                                body.append("<Valores><ValorServicos>0.00</ValorServicos><ValorDeducoes>0.00</ValorDeducoes><ValorPis>0.00</ValorPis><ValorCofins>0.00</ValorCofins><ValorInss>0.00</ValorInss><ValorIr>0.00</ValorIr><ValorCsll>0.00</ValorCsll><ValorIssRetido>0.00</ValorIssRetido><ValorIss>0.00</ValorIss><OutrasRetencoes>0.00</OutrasRetencoes><Aliquota>0.00</Aliquota><DescontoIncondicionado>0.00</DescontoIncondicionado><DescontoCondicionado>0.00</DescontoCondicionado></Valores>");
                                body.append("<ItemListaServico>14.01</ItemListaServico>");
                                body.append("<CodigoCnae>5510801</CodigoCnae>");
                                body.append("<CodigoTributacaoMunicipio>1401</CodigoTributacaoMunicipio>");
                                body.append("<Discriminacao>teste</Discriminacao>");
                                body.append("<CodigoMunicipio>2105302</CodigoMunicipio>");
                            }
                            body.append("</Servico>");
                            body.append("<Tomador>");
                            {
                                body.append("<IdentificacaoTomador><CpfCnpj><Cnpj>11111111111111</Cnpj></CpfCnpj></IdentificacaoTomador>");
                                body.append("<RazaoSocial>tomador</RazaoSocial>");
                                body.append("<Endereco><Endereco>logradouro</Endereco><Numero>0</Numero><Complemento>complemento</Complemento><Bairro>bairro</Bairro><CodigoMunicipio>5103403</CodigoMunicipio><Uf>uf</Uf><Cep>12345678</Cep></Endereco>");
                                body.append("<Contato><Email>nada@nada.com.br</Email></Contato>");
                            }
                            body.append("</Tomador>");
                        }
                        body.append("</InfRps>");
                    }
                    body.append("</Rps>");
                }
                body.append("</ListaRps>");
            }
            body.append("</LoteRps>");
        }
        body.append("</EnviarLoteRpsEnvio>");
        
        // Returns the document without an XML declaration and without whitespace between elements.
        return body.toString();
    }
}
