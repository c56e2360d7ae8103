package com.evbenix.sped.retorno;

import com.evbenix.sped.Main;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Inutilizacao;

import unnamed.StringDecoder;

/**
 * Classe responsável pelo retorno de documentos de inutilização
 * para o ERP através de uma interface. Deve implementar um método
 * {@link RetornoInutilizacao#retornar()} que é chamado ao executar o retorno.
 * 
 */
abstract public class RetornoInutilizacao implements Runnable {

    private final Inutilizacao<IDocumento> inutilizacao;

    @Override
    public void run() {
        retornar();
    }

    protected abstract void retornar();

    public RetornoInutilizacao(final Inutilizacao<IDocumento> inutilizacao) {
        super();

        this.inutilizacao = inutilizacao;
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
     * @return the inutilizacao
     */
    protected Inutilizacao<IDocumento> getInutilizacao() {
        return this.inutilizacao;
    }
}
