/*
 * Reads and removes bank slips, which are keyed by document access key and model; parcela picks a
 * single installment.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.IBoleto;

import java.util.List;

@SuppressWarnings("rawtypes")
public interface BoletoDAO {
    
    public IBoleto newInstance();
    
    public IBoleto getBoleto(String chave, Integer modelo, Integer parcela);
    
    public List<IBoleto> getBoletosByDocumento(String chave, Integer modelo);
    
    /**
     * Removes the slips of every key in chaves that also matches modelo.
     */
    public void removerBoletos(List<String> chaves, Integer modelo);

}
