/*
 * Prepares a submitted Ginfes RPS for printing. The XML printed is the raw submission data, not an
 * authorized NFSe. criaParametrosAdicionais adds the issuer's address, state, zero-padded CEP and
 * company name to the base report parameters. incluirDadosExtendidos parses the RPS as UTF-8 and
 * fills an InfoPrint element with issuer data and with descriptions looked up from codes in the
 * RPS. It inserts that element into the root and serializes the document back to UTF-8 bytes. The
 * inherited lookup fields are set from the issuer before any description lookup runs.
 */
package com.evbenix.nfse.ginfes.impressao.rps;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Uf;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Objects;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 
 * RPS Ginfes para impressão
 *      
 */
public class RPSGinfesDocumentPrinter extends NFSeDocumentPrinter{

        @Override
        protected Map<String, Object> criaParametrosAdicionais( IDocumento i_remessa  )
        {
            // Starts from the base class map, so these entries are added to the shared parameters
            // and replace any base entry with the same key.
            final Map<String,Object> map = super.criaParametrosAdicionais(i_remessa);

            final Emitente emitente = i_remessa.getEmitente();
            
            map.put( "enderecoPrestador", emitente.getLogradouro() );
            map.put( "bairroEnderecoPrestador", emitente.getBairro() );
            // The state is passed as its description from Util, not as a raw code.
            map.put( "ufEnderecoPrestador", Util.getDescricaoUF( emitente.getUf() ));
            
            // This nine-zero text is used only when the issuer has no CEP.
            String cep = "000000000";
            
            if( emitente.getCep() != null ) {
                cep = String.valueOf( emitente.getCep() );
                // Left-pads to eight characters by taking the missing zeros from the constant,
                // e.g. 1310100 (7 chars) gives substring(7, 8) = "0" and then "01310100". An
                // 8-char value gets an empty prefix. A value longer than 8 makes substring throw.
                cep = "000000000".substring(cep.length(), 8) + cep;
            }
            
            map.put( "cepEnderecoPrestador", cep );
            // String.valueOf turns a null company name into the text "null" rather than failing.
            map.put( "razaoSocialPrestador", String.valueOf( emitente.getRazaoSocial() ) );
            
            return map;
        }
        
        /**
         * Returns the submitted RPS bytes unchanged, so the InfoPrint step below works on what was
         * sent, not on a returned NFSe.
         */
        protected byte[] getXmlImpressao( IDocumento i_remessa  ) 
        {
           return i_remessa.getDadosEnvio();
        }

        // Inclui no RPS o elemento InfoPrint com os dados do emitente e as descrições usadas na impressão
        @Override
        @SuppressWarnings( "unchecked")
        public byte[] incluirDadosExtendidos( IDocumento i_remessa )
        {
            // Decoded as UTF-8.
            final Document docRps = FilaScanner.createDocument( new String( getXmlImpressao( i_remessa ), StandardCharsets.UTF_8 ), "UTF-8" );
            // Code lookups below search under this root element, while new nodes are created
            // through docRps.
            final Element elRps = docRps.getDocumentElement();
            
            final Emitente emitente = i_remessa.getEmitente();
            // Stores the issuer's municipality code and schema package, as text, in inherited
            // fields before any description lookup below is called.
            codigoCidade = String.valueOf(emitente.getCodigoMunicipio());
            padraoXsd =  String.valueOf(emitente.getParametro().getSchemaPackage());
            
            // InfoPrint is built only when there is an issuer; otherwise the parsed RPS is
            // serialized again without it.
            if( emitente != null )
            {
                // The document's first child, normally the root element, is where InfoPrint is
                // finally inserted.
                final Node infRps = docRps.getFirstChild();
                
                Node       infoPrint = null;
                Element elEmitenteRazaoSocial = null;
                Element elEmitenteNomeFantasia = null;
                Element elEmitenteLogradouro = null;
                Element elEmitenteBairro = null;
                Element elEmitenteCep = null;
                Element elEmitenteCnpj = null;
                Element elEmitenteInscricaoMunicipal = null;
                Element elEmitenteMunicipio = null;
                Element elEmitenteUf = null;
                Element elEmitenteNumero = null;
                Element elEmitenteComplemento = null;
                Element elEmitenteEmail = null;
                Element elEmitenteTelefone = null;
                Element elEmitenteOptanteSimplesNacional = null;
                Element elEmitenteIncentivadorCultural = null;
                Element elEmitenteDescricaoItemListaServico = null;
                Element elEmitenteDescricaoCnae = null;
                Element elEmitenteNaturezaOperacao = null;
                Element elEmitenteMunicipioPrestacao = null;
                Element elEmitenteUrlVerificacao = null;
                Element elEmitenteRegimeEspecialTributacao = null;
                
                try {
                    // An InfoPrint already anywhere in the RPS is reused, so the new children are
                    // appended to it and no second element is created. A new one stays detached
                    // until the insertion at the end.
                    infoPrint = XPathAPI.selectSingleNode(docRps, "//InfoPrint");
                    if( infoPrint == null ) {
                        
                        infoPrint = docRps.createElement( "InfoPrint");
                    }
                    
                    elEmitenteRazaoSocial = docRps.createElement( "emitenteRazaoSocial" );
                    elEmitenteRazaoSocial.setTextContent( emitente.getRazaoSocial() );
                    infoPrint.appendChild( elEmitenteRazaoSocial );
                    
                    elEmitenteNomeFantasia = docRps.createElement( "emitenteNomeFantasia" );
                    elEmitenteNomeFantasia.setTextContent( emitente.getFantasia() );
                    infoPrint.appendChild( elEmitenteNomeFantasia );
                    
                    elEmitenteLogradouro = docRps.createElement( "emitenteLogradouro" );
                    elEmitenteLogradouro.setTextContent( emitente.getLogradouro() );
                    infoPrint.appendChild( elEmitenteLogradouro );
                    
                    elEmitenteBairro = docRps.createElement( "emitenteBairro" );
                    elEmitenteBairro.setTextContent( emitente.getBairro() );
                    infoPrint.appendChild( elEmitenteBairro );
                    
                    elEmitenteCep = docRps.createElement( "emitenteCep" );
                    // Written unpadded here, unlike cepEnderecoPrestador. A null CEP is written
                    // as empty text.
                    elEmitenteCep.setTextContent( Objects.toString( emitente.getCep(), "" ) );
                    infoPrint.appendChild( elEmitenteCep );
                    
                    elEmitenteCnpj = docRps.createElement( "emitenteCnpj" );
                    // The CNPJ is written in the form produced by CNPJFormatter, not as stored.
                    elEmitenteCnpj.setTextContent( CNPJFormatter.formatCNPJ(emitente.getCnpj()));
                    infoPrint.appendChild( elEmitenteCnpj );
                    
                    elEmitenteInscricaoMunicipal = docRps.createElement( "emitenteIM" );
                    elEmitenteInscricaoMunicipal.setTextContent( emitente.getInscricaoEstadual() );
                    infoPrint.appendChild( elEmitenteInscricaoMunicipal );
                    
                    elEmitenteMunicipio = docRps.createElement( "emitenteMunicipio" );
                    elEmitenteMunicipio.setTextContent( emitente.getMunicipio() );
                    infoPrint.appendChild( elEmitenteMunicipio );
                    
                    // The UF is turned into text and parsed as an int before the lookup. A
                    // non-numeric value throws NumberFormatException, which the
                    // TransformerException handler below does not catch.
                    final Uf uf = getUf( Integer.parseInt(emitente.getUf().toString()) );
                    elEmitenteUf = docRps.createElement( "emitenteUf" );
                    elEmitenteUf.setTextContent( uf.getSigla() );
                    infoPrint.appendChild( elEmitenteUf );
                    
                    elEmitenteNumero = docRps.createElement( "emitenteNumero" );
                    elEmitenteNumero.setTextContent( emitente.getNumero() );
                    infoPrint.appendChild( elEmitenteNumero );
                    
                    elEmitenteComplemento = docRps.createElement( "emitenteComplemento" );
                    elEmitenteComplemento.setTextContent( emitente.getComplemento() );
                    infoPrint.appendChild( elEmitenteComplemento );
                    
                    elEmitenteEmail = docRps.createElement( "emitenteEmail" );
                    elEmitenteEmail.setTextContent( emitente.getEmail() );
                    infoPrint.appendChild( elEmitenteEmail );
                    
                    elEmitenteTelefone = docRps.createElement( "emitenteTelefone" );
                    elEmitenteTelefone.setTextContent( emitente.getTelefone() );
                    infoPrint.appendChild( elEmitenteTelefone );
                    
                    elEmitenteOptanteSimplesNacional = docRps.createElement( "emitenteOptanteSimplesNacional" );
                    // Flag values are written as their toString() text.
                    elEmitenteOptanteSimplesNacional.setTextContent( emitente.getOptanteSimplesNacional() .toString());
                    infoPrint.appendChild( elEmitenteOptanteSimplesNacional );
                    
                    elEmitenteIncentivadorCultural = docRps.createElement( "emitenteIncentivadorCultural" );
                    elEmitenteIncentivadorCultural.setTextContent( emitente.getIncentivadorCultural().toString() );
                    infoPrint.appendChild( elEmitenteIncentivadorCultural );
                    
                    
                          // getElementsByTagName searches every descendant and only the first
                          // match is used. When the tag is absent, item(0) returns null and the
                          // description element is left out of InfoPrint. The same rule applies to
                          // each code lookup below.
                          final Element codigoCnae = (Element)elRps.getElementsByTagName( "CodigoCnae" ).item(0);
                          if(codigoCnae != null)
                          {
                              elEmitenteDescricaoCnae = docRps.createElement( "emitenteDescricaoCnae" );
                              elEmitenteDescricaoCnae.setTextContent( getDescricaoCNAE(codigoCnae.getTextContent()) );
                              infoPrint.appendChild( elEmitenteDescricaoCnae );
                          }
                          
                          final Element codigoItemListaServico = (Element)elRps.getElementsByTagName( "ItemListaServico" ).item(0);
                          if(codigoItemListaServico != null)
                          {
                              elEmitenteDescricaoItemListaServico = docRps.createElement( "emitenteDescricaoItemListaServico" );
                              elEmitenteDescricaoItemListaServico.setTextContent( getDescricaoItemListaServico(codigoItemListaServico.getTextContent()) );
                              infoPrint.appendChild( elEmitenteDescricaoItemListaServico );
                          }
                      
                          final Element codigoNaturezaOperacao = (Element)elRps.getElementsByTagName( "NaturezaOperacao" ).item(0);
                          if(codigoNaturezaOperacao != null)
                          {
                              elEmitenteNaturezaOperacao = docRps.createElement( "emitenteDescricaoNaturezaOperacao" );
                              elEmitenteNaturezaOperacao.setTextContent( getDescricaoNaturezaOperacao(codigoNaturezaOperacao.getTextContent()) );
                              infoPrint.appendChild( elEmitenteNaturezaOperacao );
                          }
                
                          final Element codigoRegimeEspecialTributacao = (Element)elRps.getElementsByTagName( "RegimeEspecialTributacao" ).item(0);
                          if(codigoRegimeEspecialTributacao != null)
                          {
                              elEmitenteRegimeEspecialTributacao = docRps.createElement( "emitenteRegimeEspecialTributacao" );
                              elEmitenteRegimeEspecialTributacao.setTextContent( getDescricaoRegimeEspecialTributacao(codigoRegimeEspecialTributacao.getTextContent()) );
                              infoPrint.appendChild( elEmitenteRegimeEspecialTributacao );
                          }
                
                          // Relies on document order: the first CodigoMunicipio in the RPS is
                          // taken as the place of service.
                          final Element codigoMunicipioPrestacao = (Element)elRps.getElementsByTagName( "CodigoMunicipio" ).item(0);
                          if(codigoMunicipioPrestacao != null)
                          {
                              elEmitenteMunicipioPrestacao = docRps.createElement( "emitenteMunicipioPrestacao" );
                              elEmitenteMunicipioPrestacao.setTextContent( getDescricaoMunicipioPrestacao(codigoMunicipioPrestacao.getTextContent()) );
                              infoPrint.appendChild( elEmitenteMunicipioPrestacao );
                          }
                  
                          // The second CodigoMunicipio, index 1, is taken as the service taker's.
                          // An RPS with only one CodigoMunicipio gets no emitenteMunicipioTomador
                          // element.
                          final Element codigoMunicipioTomador = (Element)elRps.getElementsByTagName( "CodigoMunicipio" ).item(1); //dentro do Tomador
                          if(codigoMunicipioTomador != null)
                          {
                              // Reuses the variable, but this is a separate element named
                              // emitenteMunicipioTomador, so the place-of-service element appended
                              // above is kept.
                              elEmitenteMunicipioPrestacao = docRps.createElement( "emitenteMunicipioTomador" );
                              elEmitenteMunicipioPrestacao.setTextContent( getDescricaoMunicipioTomador(codigoMunicipioTomador.getTextContent()) );
                              infoPrint.appendChild( elEmitenteMunicipioPrestacao );
                          }                
                
                          // A null URL means no verification element is written.
                          String descricaoUrlVerificacao = obterUrlSiteVerificacao(emitente.getCodigoMunicipio().toString(), 1);
                       if(descricaoUrlVerificacao != null)
                       {
                           // A separator is appended to the URL, so "X" is printed as "X. ".
                           descricaoUrlVerificacao = descricaoUrlVerificacao + ". ";
                          elEmitenteUrlVerificacao = docRps.createElement( "emitenteDescricaoUrlVerificacao" );
                          elEmitenteUrlVerificacao.setTextContent( descricaoUrlVerificacao );
                          infoPrint.appendChild( elEmitenteUrlVerificacao );
                       }
                       
                       if( infRps != null ) {
                       // Places InfoPrint just before the root's last child. When InfoPrint
                       // already existed in the tree, insertBefore moves it there. When the root
                       // has no children, a null reference child makes DOM append it.
                       infRps.insertBefore( infoPrint, infRps.getLastChild() );
                       }
                
                } catch (TransformerException e) {
                    
                    // If the XPath lookup fails, the error is only printed and the RPS is
                    // serialized without InfoPrint being inserted.
                    e.printStackTrace();
                }

            }
            // Encoded as UTF-8.
            return FilaScanner.extractDocument( docRps, "UTF-8" ).getBytes( StandardCharsets.UTF_8 );
        }

}
