package com.evbenix.sped.retorno;

import com.evbenix.sped.Main;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.IDocumento;

import unnamed.StringDecoder;

/**
 * Classe responsável pelo retorno de documentos de cancelamento
 * para o ERP através de uma interface. Deve implementar um método
 * {@link RetornoCancelamento#retornar()} que é chamado ao executar o retorno.
 * 
 */
abstract public class RetornoCancelamento implements Runnable {

    private final Cancelamento<IDocumento> cancelamento;

    protected abstract void retornar();

    public RetornoCancelamento(final Cancelamento<IDocumento> cancelamento) {
        super();

        this.cancelamento = cancelamento;
    }

    @Override
    public void run() {
        retornar();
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
     * @return the cancelamento
     */
    protected Cancelamento<IDocumento> getCancelamento() {
        return this.cancelamento;
    }
}
