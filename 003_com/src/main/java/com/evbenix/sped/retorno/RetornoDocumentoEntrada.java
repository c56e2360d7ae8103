package com.evbenix.sped.retorno;

import com.evbenix.sped.Main;
import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.status.DocumentoEntradaStatus;

import unnamed.StringDecoder;

/**
 * Classe responsável pelo retorno de documentos de entrada para o ERP através de uma
 * interface. Deve implementar um método {@link RetornoDocumentoEntrada#retornar()} que
 * é chamado quando o documento está válido, cancelado ou aceito.
 * 
 */
abstract public class RetornoDocumentoEntrada implements Runnable {

    private final DocumentoEntrada documentoEntrada;

    public RetornoDocumentoEntrada(final DocumentoEntrada documentoEntrada) {
        super();

        this.documentoEntrada = documentoEntrada;
    }

    public String limitarRetorno(String retorno) {
        String key;

        if (((key = Main.getProperty(StringDecoder.decode(""))) != null) && (!key.isEmpty())) {
            final Integer tamanhoMaximoRetorno = Integer.parseInt(key.trim());

            if (retorno.length() > tamanhoMaximoRetorno.intValue()) {
                retorno = retorno.substring(0, tamanhoMaximoRetorno.intValue());
            }
        }

        return retorno;
    }

    /**
     * @return the documentoEntrada
     */
    protected DocumentoEntrada getDocumentoEntrada() {
        return this.documentoEntrada;
    }

    @Override
    public void run() {
        if (this.documentoEntrada.getStatus() == DocumentoEntradaStatus.VERIFICADO_VALIDO || this.documentoEntrada.getStatus() == DocumentoEntradaStatus.CANCELADO
                || this.documentoEntrada.getStatus() == DocumentoEntradaStatus.ACEITO) {
            retornar();
        }
    }

    protected abstract void retornar();
}
