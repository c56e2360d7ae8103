/*
 * Decides, per emitter, which communication features apply in off-line mode, mostly by looking up
 * the municipality's TEMPLATE property and comparing it case-insensitively with fixed names. Each
 * method repeats the lookup, and nothing is cached or shared. A null template matches none of the
 * names, so the method returns its default.
 */
package com.evbenix.nfse.offline.validator.emitente;

import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador;

public class NFseOffLineEmitenteConfiguracaoComunicacaoValidator extends EmitenteConfiguracaoComunicacaoValidador {

    @Override
    public boolean utilizaCertificadoDigital(Emitente emitente) {
        String template = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "TEMPLATE");
        // Only these two templates need a certificate; any other value, including null, gives
        // false.
        if ("TINUS".equalsIgnoreCase(template) || "WEBISS".equalsIgnoreCase(template)) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean utilizaIntegracaoViaWS(Emitente emitente){
        String template = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "TEMPLATE");
        // INDAIATUBA is the one template that turns web-service integration off; every other
        // template keeps it on.
        if ("INDAIATUBA".equalsIgnoreCase(template)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean utilizaIntegracaoOffLine(Emitente emitente) {
        return true;
    }

    @Override
    public boolean utilizaChaveVerificacao(Emitente emitente) {
        String template = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "TEMPLATE");
        if ("GOVERNA".equalsIgnoreCase(template)) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean utilizaDiretorioExportacaoOffLine(Emitente emitente) {
        // Município sem diretório de exportação, independente do template
        if(emitente.getCodigoMunicipio() == 2303709) return false;
        String template = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "TEMPLATE");
        // A municipality that passes the code check above still gets no export directory when its
        // template is ECAUCAIA.
        if ("ECAUCAIA".equalsIgnoreCase(template)) {
            return false;
        }
        
        return true;
    }
    
    @Override
    public boolean utilizaChavePrivada(Emitente emitente) {
        return false;
    }
}
