/*
 * Builds the SOAP header fragment for a web service call, choosing its shape by module name: some
 * modules get bare versaoDados and cUF elements, others a wrapping cabecMsg or cabecalho element.
 * The first branch that matches wins, and any module matching none falls through to a generic
 * cabecMsg whose namespace comes from the module name.
 */
package com.evbenix.sped.webservice.util;

import com.evbenix.sped.model.Produto;

public final class CabecMsg
{
    /**
     * Constroe o cabecalho dependendo do modulo
     * 
     * @param versao
     * @param module
     * @param uf
     */
    public static String getCabecalho(final String versao, final String module, final Byte uf)
    {
        // DPEC is tested before the product modules and gets only the version element, with no
        // state code; a null module throws here on equals.
        if( module.equals("DPEC") )
        {
            return "<versaoDados>" + versao + "</versaoDados>";
        }
        if( module.equals( Produto.CTe.getModuleName() ) )
        {
            StringBuilder sb = new StringBuilder();
            sb.append( "<cUF>" + uf + "</cUF>" );
            sb.append( "<versaoDados>" + versao + "</versaoDados>" );
            return sb.toString();            
        }
        if( module.equals( Produto.NFSe.getModuleName() ) )
        {
            StringBuilder sb = new StringBuilder();
            sb.append( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" );
            sb.append( "<cabecalho xmlns=\"http://www.abrasf.org.br/nfse.xsd\" versao=\"1.00\">" );
            // TODO: deveria usar a versao
            sb.append( "<versaoDados>" + "1.00" + "</versaoDados>" );
            sb.append( "</cabecalho>" );
            return sb.toString(); 
        }
        // Unlike the other branches this match ignores case, so "CONSCAD" or "ConsCad" also land
        // here.
        if (module.equalsIgnoreCase("conscad"))
        {
            StringBuilder sb = new StringBuilder();
            sb.append("<cabecMsg xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"1.02\">");
            sb.append("<versaoDados>" + versao + "</versaoDados>");
            sb.append("<cUF>" + uf + "</cUF>");
            sb.append("</cabecMsg>");
            return sb.toString();
        }
        if (module.equals(Produto.NFe.getModuleName()))
        {
            StringBuilder sb = new StringBuilder();
            sb.append("<cUF>" + uf + "</cUF>");
            sb.append("<versaoDados>" + versao + "</versaoDados>");
            return sb.toString();            
        }
        
        // Fallback for any other module: the namespace suffix is the lower-cased module name, so
        // "ABC" gives ".../inf.br/abc", and no state code is sent.
        StringBuilder sb = new StringBuilder();
        sb.append("<cabecMsg xmlns=\"http://www.portalfiscal.inf.br/" 
                + module.toLowerCase() + "\" versao=\"1.02\">");
        sb.append("<versaoDados>" + versao + "</versaoDados>");
        sb.append("</cabecMsg>");
        return sb.toString();
    }
}
